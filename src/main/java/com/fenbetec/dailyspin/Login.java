/*
 * Email-and-password sign-in screen. On a tap it trims both fields and refuses blanks with a
 * toast. Otherwise it asks Firebase Authentication to sign in, and on success it opens
 * StartActivity and closes itself.
 */
package com.fenbetec.dailyspin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public class Login extends AppCompatActivity {

    /**
     * Kept as fields so the click listener reads their current text at tap time rather than at
     * creation.
     */
    EditText email, password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        Button btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes input of only spaces count as empty, so it is refused by the
                // check below.
                String mail = email.getText().toString().trim();
                String pass = password.getText().toString().trim();
                // Returning here means no sign-in request is made and no screen is started.
                if (TextUtils.isEmpty(mail) || TextUtils.isEmpty(pass)) {
                    Toast.makeText(Login.this, "Please enter your email and password", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passing the activity to addOnCompleteListener scopes the listener to it, so the
                // listener is removed when the activity stops instead of running against a stopped
                // screen.
                FirebaseAuth.getInstance().signInWithEmailAndPassword(mail, pass)
                        .addOnCompleteListener(Login.this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    Intent intent = new Intent(Login.this, StartActivity.class);
                                    startActivity(intent);
                                    // Finishing after starting StartActivity takes the login
                                    // screen off the back stack, so back from home does not return
                                    // here.
                                    finish();
                                } else {
                                    // The failure cause is not shown, and the typed fields stay as
                                    // they were so the user can correct and retry.
                                    Toast.makeText(Login.this, "Sign in failed, try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }
}
