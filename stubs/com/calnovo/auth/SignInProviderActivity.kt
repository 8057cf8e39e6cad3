// Stand-in for the sign-in providers (e-mail, Facebook, Google, account id): one plain screen that
// signs in a user of the catalogue by e-mail and returns RESULT_OK with that e-mail.
package com.calnovo.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calnovo.services.NewsstandServicesClient

class SignInProviderActivity : AppCompatActivity() {

    lateinit var emailField: EditText
        private set
    lateinit var signInButton: Button
        private set
    lateinit var errorText: TextView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emailField = EditText(this).apply {
            hint = "E-mail"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        errorText = TextView(this)
        signInButton = Button(this).apply {
            text = "Sign in"
            setOnClickListener { signIn() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@SignInProviderActivity).apply { text = intent.getStringExtra(EXTRA_PROVIDER) })
            addView(emailField)
            addView(signInButton)
            addView(errorText)
        })
    }

    private fun signIn() {
        val email = emailField.text.toString().trim()
        val user = NewsstandServicesClient(application).user(email)
        when {
            email.isEmpty() -> errorText.text = "Enter your e-mail"
            user == null -> errorText.text = "No account for $email"
            else -> {
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_EMAIL, user.email))
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_EMAIL = "SIGN_IN_EMAIL"
        private const val EXTRA_PROVIDER = "SIGN_IN_PROVIDER"

        fun getCallingIntent(context: Context, provider: String): Intent =
            Intent(context, SignInProviderActivity::class.java).putExtra(EXTRA_PROVIDER, provider)
    }
}
