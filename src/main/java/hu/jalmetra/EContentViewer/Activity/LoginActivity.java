/*
 * Login screen. login reads the email and password fields, stops if either is empty and otherwise
 * calls Conn.login off the main thread. A null user shows a failure toast; a returned user is
 * saved through Prefs, the result is set to RESULT_OK and the screen closes. registration opens
 * the registration screen, which also uses fieldValues.
 */
package hu.jalmetra.EContentViewer.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import hu.jalmetra.EContentViewer.Bean.User;
import hu.jalmetra.EContentViewer.Prefs;
import hu.jalmetra.EContentViewer.R;
import hu.jalmetra.EContentViewer.db.Conn;

public class LoginActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    /**
     * Texts of the given fields, or null when one is empty; that field gets the error.
     */
    static String[] fieldValues(Activity activity, int... ids) {
        String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            EditText field = activity.findViewById(ids[i]);
            values[i] = field.getText().toString().trim();
            if (values[i].isEmpty()) {
                field.setError(activity.getString(R.string.field_required));
                return null;
            }
        }
        return values;
    }

    public void login(View view) {
        String[] values = fieldValues(this, R.id.etEmail, R.id.etPassword);
        if (values == null) return;
        new AsyncTask<Void, Void, User>() {
            @Override
            protected User doInBackground(Void... params) {
                // values is captured from the UI thread before the task starts; only the network
                // call runs in the background.
                return Conn.login(values[0], values[1]);
            }

            @Override
            protected void onPostExecute(User user) {
                if (user == null) {
                    Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                Prefs.saveUserData(LoginActivity.this, user);
                setResult(RESULT_OK);
                finish();
            }
        }.execute();
    }

    public void registration(View view) {
        startActivity(new Intent(this, RegistrationActivity.class));
    }
}
