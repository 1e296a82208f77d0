/*
 * Stand-in for Google's sign-in screen: the user gives an email address, a name and, if they like,
 * a photo uri. The account gets the scopes the app asked for, is stored as the last signed-in
 * account and goes back in the result extras. An empty email is refused.
 */
package app.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.auth.AccountStore;

public final class SignInActivity extends Activity {
    public static final String SCOPES = "scopes";

    public EditText email;
    public EditText name;
    public EditText photo;
    public Button signIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        email = field(layout, "Email");
        name = field(layout, "Name");
        photo = field(layout, "Photo uri (optional)");
        signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(view -> signIn());
        layout.addView(signIn);
        setContentView(layout);
    }

    private EditText field(LinearLayout layout, String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        layout.addView(field);
        return field;
    }

    private void signIn() {
        String address = email.getText().toString().trim();
        if (address.isEmpty()) {
            email.setError("Enter an email address");
            return;
        }
        Set<Scope> granted = new HashSet<>();
        // Each scope the app asked for is granted with no consent step, while Google's own sign-in
        // asks the user to approve the scopes an app requests.
        ArrayList<String> requested = getIntent().getStringArrayListExtra(SCOPES);
        if (requested != null) {
            for (String uri : requested) {
                granted.add(new Scope(uri, 1));
            }
        }
        String photoUri = photo.getText().toString().trim();
        GoogleSignInAccount account = new GoogleSignInAccount(address, name.getText().toString().trim(),
                TextUtils.isEmpty(photoUri) ? null : Uri.parse(photoUri), granted);
        AccountStore.getInstance(this).save(account);
        setResult(RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        finish();
    }
}
