// Stand-in for the support library's Fragment, under the obfuscated names the app calls.
package android.support.v4.b;

import android.app.Fragment;
import android.content.Context;

/**
 * A framework fragment whose field t is its host (null while detached) and whose a() is its
 * activity.
 */
public class l extends Fragment {

    public m t;

    public o a() {
        return (o) getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        t = new m(context, getFragmentManager());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        t = null;
    }
}
