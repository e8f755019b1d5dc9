/*
 * A fragment whose view is a white UniversalRecyclerView filled from the "url" argument, with the
 * activity title set from the "name" argument. Both arguments must be in the Bundle before the
 * fragment is shown.
 */
package kids.com.rhyme;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kids.com.rhyme.universalRecycler.UniversalRecyclerView;

/**
 * Custom page: the blocks at the argument "url", titled with the argument "name".
 */
public class CustomFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(getArguments().getString("name"));
        UniversalRecyclerView page = new UniversalRecyclerView(getActivity());
        page.setBackgroundColor(Color.WHITE);
        // This returns at once, and the blocks appear once the background read posts them back.
        page.fill(getArguments().getString("url"));
        return page;
    }
}
