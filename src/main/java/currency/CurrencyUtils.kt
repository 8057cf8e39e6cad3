package currency

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

object CurrencyUtils {

    /**
     * Formats [price] in the currency with ISO code [currency] for the default locale. A code that
     * is not a known currency gives "<amount> <code>".
     */
    fun formatPrice(currency: String, price: Double): String {
        val knownCurrency = try {
            Currency.getInstance(currency)
        } catch (e: IllegalArgumentException) {
            null
        }
        if (knownCurrency == null) {
            val amount = NumberFormat.getNumberInstance(Locale.getDefault()).apply {
                minimumFractionDigits = 2
                maximumFractionDigits = 2
            }.format(price)
            return "$amount $currency"
        }
        return NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
            this.currency = knownCurrency
        }.format(price)
    }
}
