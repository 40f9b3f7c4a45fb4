/*
 * Registration screen from the shared library whose sole change is hiding the header logo, if the
 * layout contains one, once the parent onCreate has run.
 */
package hu.jalmetra.turabarat.Activity;

import android.os.Bundle;
import android.view.View;

import hu.jalmetra.turabarat.R;

public class RegistrationActivity extends hu.jalmetra.EContentViewer.Activity.RegistrationActivity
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
