/*
 * Subclass of the shared library's map screen whose only change is hiding the header logo view,
 * when the layout has one, after the parent's onCreate.
 */
package hu.jalmetra.turabarat.Activity;

import android.os.Bundle;
import android.view.View;

import hu.jalmetra.turabarat.R;

public class LeafletMapActivity extends hu.jalmetra.EContentViewer.Activity.LeafletMapActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState )
    {

        super.onCreate(savedInstanceState);
        View headerLogo = findViewById(R.id.header_logo);
        if ( headerLogo != null )
            headerLogo.setVisibility(View.GONE);
    }


}
