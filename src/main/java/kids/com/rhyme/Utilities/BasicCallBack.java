package kids.com.rhyme.Utilities;

/**
 * Callback handed to helpers that finish later, such as an animation.
 */
public interface BasicCallBack {
    void callBack(int integer, Object object);
}
