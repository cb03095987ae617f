// Stand-in for the support library's AppCompatActivity, under the obfuscated names the app calls.
package android.support.v7.a;

import android.content.Intent;
import android.support.v4.b.o;
import android.support.v7.widget.Toolbar;

/**
 * An activity that can use a Toolbar as its action bar. The theme must have no window action bar.
 */
public class p extends o {

    private q delegate;

    /** Makes the toolbar this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public q d() {
        if (delegate == null) {
            delegate = new q(this);
        }
        return delegate;
    }

    /**
     * The up arrow: back to the manifest's parent activity, as the support library's NavUtils
     * does without the platform's navigateUpTo.
     */
    @Override
    public boolean onNavigateUp() {
        Intent upIntent = getParentActivityIntent();
        if (upIntent == null) {
            return false;
        }
        startActivity(upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
        return true;
    }
}
