/*
 * Lets the user enter a card or PayPal payment method and saves it through the services client.
 * Two radio buttons switch which form is shown, starting from the "type" extra. On save, the
 * fields are read in a fixed order and checked for blanks. They are then turned into one
 * PaymentProfile, and the activity returns RESULT_OK and finishes.
 */
package com.calnovo.baseapplication.purchases.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.binding.ActivityAddPaymentMethodBinding
import cg.PaymentProfile
import com.audiencemedia.app7161.R
import com.calnovo.baseapplication.CalnovoApplication

/** The add/edit payment method screen. */
class AddPaymentMethodActivity : AppCompatActivity() {

    companion object {
        fun getCallingIntent(context: Context, type: String) = Intent(context, AddPaymentMethodActivity::class.java).putExtra("type", type)
    }

    private lateinit var binding: ActivityAddPaymentMethodBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddPaymentMethodBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.radioCards.setOnClickListener { selectPaypal(false) }
        binding.radioPaypal.setOnClickListener { selectPaypal(true) }
        // Shows the card form unless the extra equals the PayPal type string; a missing extra also
        // picks the card form.
        selectPaypal(intent.getStringExtra("type") == getString(R.string.an_value_payment_method_type_paypal))
        findViewById<View>(R.id.save_payment_method_button).setOnClickListener { save() }
    }

    private fun selectPaypal(paypal: Boolean) = with(binding) {
        radioCards.isChecked = !paypal
        radioPaypal.isChecked = paypal
        cardFormContainer.isVisible = !paypal
        paypalFormContainer.isVisible = paypal
    }

    /** Saves nothing while a field is empty; keeps only the card number's last four digits. */
    private fun save(): Unit = with(binding) {
        // Null for PayPal, so the card fields are left out of both the list and the blank check.
        val card = cardFormViewId.takeUnless { radioPaypal.isChecked }
        val fields = billingInfoFormViewId.run { listOf(billingAddressField, billingCityField, billingZipField, billingCountryField) } +
            listOfNotNull(card?.cardFirstNameField, card?.cardLastNameField, card?.cardNumberField)
        val texts = fields.map { "${it.text}".trim() }
        // Marks every blank field and returns without saving; the texts were trimmed, so a field
        // of spaces counts as empty.
        if ("" in texts) return fields.filter { it.text.isNullOrBlank() }.forEach { it.error = getString(R.string.payment_method_field_required) }
        // Indexes follow the list above: 0 to 3 are billing, 4 and 5 are the names and 6 is the
        // card number. For PayPal there is no index 6, so this is null. Example: "5100 0000 0000
        // 0042" gives "Mastercard" and last four "0042".
        val number = texts.getOrNull(6)
        val provider = when (number?.first()) { null -> "PayPal"; '4' -> "Visa"; '5' -> "Mastercard"; else -> "Card" }
        val component = (application as CalnovoApplication).component
        val email = component.userManagerRepository().userEmail
        val profile = PaymentProfile(0, provider, texts.getOrNull(4), texts.getOrNull(5), number?.takeLast(4), email.takeIf { card == null }, texts[0], texts[1], texts[2], texts[3])
        component.servicesClient().savePaymentProfile(email, profile)
        setResult(RESULT_OK)
        finish()
    }
}
