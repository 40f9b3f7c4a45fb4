/*
 * Login screen built on the shared library's login activity that hides the header logo after
 * parent setup and routes the registration action to this package's RegistrationActivity.
 */
package hu.jalmetra.turabarat.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import hu.jalmetra.turabarat.R;

public class LoginActivity extends hu.jalmetra.EContentViewer.Activity.LoginActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState )
    {

        super.onCreate(savedInstanceState);
        View headerLogo = findViewById(R.id.header_logo);
        if ( headerLogo != null )
            headerLogo.setVisibility(View.GONE);
    }

    @Override
    public void registration(View view) {
        startActivity(
                new Intent(this, RegistrationActivity.class)
        );
    }
}
