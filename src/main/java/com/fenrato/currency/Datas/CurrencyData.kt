/*
 * Holds the app's currency catalog as three shared, mutable lists of records with a name, a
 * favorite flag and an available flag. One list holds fixed normal currencies that are always
 * available. The other two lists take their availability from purchase checks. initList rebuilds
 * the normal list at once, then asks InAppPurchase about one product and fills the in-app list
 * with that answer. Only inside that callback does it ask about a second product and fill the
 * crypto list, and its completion runs after both answers, so callers must wait for it before
 * reading those lists.
 */
package com.fenrato.currency.Datas

/**
 * Every field is a var, and the lists hold these same objects. Flipping favorites or available on
 * a listed entry is therefore seen by every reader of that list.
 */
class CurrencyData(var name: String, var favorites: Boolean, var available: Boolean) {

    /**
     * Copies the three fields into a new object, so edits to the copy leave the listed entry
     * unchanged. Kotlin Strings are immutable, so sharing the name reference does not link the two
     * objects.
     */
    constructor(c: CurrencyData) : this(c.name, c.favorites, c.available)

    companion object {
        // @JvmStatic sits only on normalCurrencies. From Java, only this list gets static
        // accessors on CurrencyData itself; the other two lists are reached through the Companion
        // object.
        @JvmStatic
        var normalCurrencies: MutableList<CurrencyData> = ArrayList()
        // Empty until the first callback in initList runs. After that, it holds whatever the most
        // recent completed run assigned.
        var inAppCurrencies: MutableList<CurrencyData> = ArrayList()
        // Filled only in the innermost callback of initList, so it is the last list to be rebuilt.
        var cryptoCurrencies: MutableList<CurrencyData> = ArrayList()

        // Assigns a brand-new list instead of clearing the old one. Any favorite flags changed on
        // earlier entries are lost, and code still holding the old list reference keeps seeing the
        // old entries.
        public fun initNormalCurrency() {
            // Only EUR, USD, GBP and JPY start as favorites. Every normal entry is created with
            // available true, whatever the purchase state. ArrayList keeps insertion order, so the
            // list order is the written order: 29 entries here, 26 in the next batch and 8 in the
            // last, 63 in all.
            normalCurrencies = arrayListOf(
                CurrencyData("EUR", true, true),
                CurrencyData("USD", true, true),
                CurrencyData("GBP", true, true),
                CurrencyData("JPY", true, true),
                CurrencyData("ARS", false, true),
                CurrencyData("AUD", false, true),
                CurrencyData("BSD", false, true),
                CurrencyData("BHD", false, true),
                CurrencyData("BBD", false, true),
                CurrencyData("XOF", false, true),
                CurrencyData("BRL", false, true),
                CurrencyData("XAF", false, true),
                CurrencyData("CAD", false, true),
                CurrencyData("CLP", false, true),
                CurrencyData("CNY", false, true),
                CurrencyData("HRK", false, true),
                CurrencyData("CZK", false, true),
                CurrencyData("DKK", false, true),
                CurrencyData("XCD", false, true),
                CurrencyData("EGP", false, true),
                CurrencyData("EEK", false, true),
                CurrencyData("FJD", false, true),
                CurrencyData("HKD", false, true),
                CurrencyData("HUF", false, true),
                CurrencyData("ISK", false, true),
                CurrencyData("INR", false, true),
                CurrencyData("IDR", false, true),
                CurrencyData("ILS", false, true),
                CurrencyData("JMD", false, true))
            // addAll appends to the list just assigned, so this batch follows JMD.
            normalCurrencies.addAll(arrayListOf(
                CurrencyData("KES", false, true),
                CurrencyData("KRW", false, true),
                CurrencyData("LVL", false, true),
                CurrencyData("LTL", false, true),
                CurrencyData("MYR", false, true),
                CurrencyData("MXN", false, true),
                CurrencyData("MAD", false, true),
                CurrencyData("ANG", false, true),
                CurrencyData("NZD", false, true),
                CurrencyData("NOK", false, true),
                CurrencyData("OMR", false, true),
                CurrencyData("PKR", false, true),
                CurrencyData("PAB", false, true),
                CurrencyData("PEN", false, true),
                CurrencyData("PHP", false, true),
                CurrencyData("PLN", false, true),
                CurrencyData("QAR", false, true),
                CurrencyData("RON", false, true),
                CurrencyData("RUB", false, true),
                CurrencyData("SAR", false, true),
                CurrencyData("RSD", false, true),
                CurrencyData("SGD", false, true),
                CurrencyData("ZAR", false, true),
                CurrencyData("LKR", false, true),
                CurrencyData("SEK", false, true),
                CurrencyData("CHF", false, true)))
            // This final batch ends with VND, and anything added here lands at the end of the
            // normal list.
            normalCurrencies.addAll(arrayListOf(
                CurrencyData("TWD", false, true),
                CurrencyData("THB", false, true),
                CurrencyData("TTD", false, true),
                CurrencyData("TRYY", false, true),
                CurrencyData("AED", false, true),
                CurrencyData("VEF", false, true),
                CurrencyData("VES", false, true),
                CurrencyData("VND", false, true)
            ))
        }

        // completion is optional and is only ever invoked with true. It signals that both
        // purchase-dependent lists were rebuilt, not whether the products are available; that
        // answer is kept in each entry's available flag.
        public fun initList(completion: ((Boolean) -> Unit)? = null) {
            // Runs before any purchase query, so normalCurrencies is already rebuilt when initList
            // returns, even if no callback has fired yet.
            initNormalCurrency()
            // The single answer for this product is written into every in-app entry. For example,
            // false makes every entry from AFN to ZMW unavailable, while the normal list stays
            // available.
            InAppPurchase.productAvailable("com.oworld.currency") { productAvailable ->
                inAppCurrencies = arrayListOf(
                CurrencyData("AFN", false, productAvailable),
                CurrencyData("ALL", false, productAvailable),
                CurrencyData("AMD", false, productAvailable),
                CurrencyData("AOA", false, productAvailable),
                CurrencyData("AWG", false, productAvailable),
                CurrencyData("BAM", false, productAvailable),
                CurrencyData("BDT", false, productAvailable),
                CurrencyData("BGN", false, productAvailable),
                CurrencyData("BIF", false, productAvailable),
                CurrencyData("BMD", false, productAvailable),
                CurrencyData("BND", false, productAvailable),
                CurrencyData("BOB", false, productAvailable),
                CurrencyData("BTN", false, productAvailable),
                CurrencyData("BWP", false, productAvailable))
                inAppCurrencies.addAll(arrayListOf(
                CurrencyData("BYR", false, productAvailable),
                CurrencyData("BZD", false, productAvailable),
                CurrencyData("CDF", false, productAvailable),
                CurrencyData("CLF", false, productAvailable),
                CurrencyData("COP", false, productAvailable),
                CurrencyData("CRC", false, productAvailable),
                CurrencyData("CUP", false, productAvailable),
                CurrencyData("CVE", false, productAvailable),
                CurrencyData("DJF", false, productAvailable),
                CurrencyData("DOP", false, productAvailable),
                CurrencyData("DZD", false, productAvailable),
                CurrencyData("ETB", false, productAvailable),
                CurrencyData("FKP", false, productAvailable)))
                inAppCurrencies.addAll(arrayListOf(
                CurrencyData("GEL", false, productAvailable),
                CurrencyData("GHS", false, productAvailable),
                CurrencyData("GIP", false, productAvailable),
                CurrencyData("GMD", false, productAvailable),
                CurrencyData("GNF", false, productAvailable),
                CurrencyData("GTQ", false, productAvailable),
                CurrencyData("GYD", false, productAvailable),
                CurrencyData("HNL", false, productAvailable),
                CurrencyData("HTG", false, productAvailable),
                CurrencyData("IQD", false, productAvailable),
                CurrencyData("IRR", false, productAvailable),
                CurrencyData("JOD", false, productAvailable)))
                inAppCurrencies.addAll(arrayListOf(
                CurrencyData("KGS", false, productAvailable),
                CurrencyData("KHR", false, productAvailable),
                CurrencyData("KMF", false, productAvailable),
                CurrencyData("KPW", false, productAvailable),
                CurrencyData("KWD", false, productAvailable),
                CurrencyData("KZT", false, productAvailable),
                CurrencyData("LAK", false, productAvailable),
                CurrencyData("LBP", false, productAvailable),
                CurrencyData("LRD", false, productAvailable),
                CurrencyData("LSL", false, productAvailable),
                CurrencyData("LYD", false, productAvailable),
                CurrencyData("MDL", false, productAvailable),
                CurrencyData("MGA", false, productAvailable),
                CurrencyData("MKD", false, productAvailable)))
                inAppCurrencies.addAll(arrayListOf(
                CurrencyData("MMK", false, productAvailable),
                CurrencyData("MNT", false, productAvailable),
                CurrencyData("MOP", false, productAvailable),
                CurrencyData("MRO", false, productAvailable),
                CurrencyData("MUR", false, productAvailable),
                CurrencyData("MVR", false, productAvailable),
                CurrencyData("MWK", false, productAvailable),
                CurrencyData("MZN", false, productAvailable),
                CurrencyData("NAD", false, productAvailable),
                CurrencyData("NGN", false, productAvailable),
                CurrencyData("NIO", false, productAvailable),
                CurrencyData("NPR", false, productAvailable),
                CurrencyData("PGK", false, productAvailable),
                CurrencyData("PYG", false, productAvailable)))
                inAppCurrencies.addAll(arrayListOf(
                CurrencyData("RWF", false, productAvailable),
                CurrencyData("SBD", false, productAvailable),
                CurrencyData("SCR", false, productAvailable),
                CurrencyData("SDG", false, productAvailable),
                CurrencyData("SHP", false, productAvailable),
                CurrencyData("SLL", false, productAvailable),
                CurrencyData("SOS", false, productAvailable),
                CurrencyData("SRD", false, productAvailable),
                CurrencyData("STD", false, productAvailable),
                CurrencyData("SVC", false, productAvailable),
                CurrencyData("SYP", false, productAvailable),
                CurrencyData("SZL", false, productAvailable)))
                inAppCurrencies.addAll(arrayListOf(
                CurrencyData("TJS", false, productAvailable),
                CurrencyData("TND", false, productAvailable),
                CurrencyData("TOP", false, productAvailable),
                CurrencyData("TZS", false, productAvailable),
                CurrencyData("UAH", false, productAvailable),
                CurrencyData("UGX", false, productAvailable),
                CurrencyData("UYU", false, productAvailable),
                CurrencyData("UZS", false, productAvailable),
                CurrencyData("VUV", false, productAvailable),
                CurrencyData("WST", false, productAvailable),
                CurrencyData("XDR", false, productAvailable),
                CurrencyData("XPF", false, productAvailable),
                CurrencyData("YER", false, productAvailable),
                CurrencyData("ZMK", false, productAvailable)))
                // Later batches only append, so the in-app list runs in the written order, from
                // AFN through the final ZMW.
                inAppCurrencies.addAll(arrayListOf(
                CurrencyData("AZN", false, productAvailable),
                CurrencyData("CUC", false, productAvailable),
                CurrencyData("ERN", false, productAvailable)))
                inAppCurrencies.addAll(arrayListOf(
                CurrencyData("GGP", false, productAvailable),
                CurrencyData("IMP", false, productAvailable),
                CurrencyData("JEP", false, productAvailable),
                CurrencyData("KYD", false, productAvailable),
                CurrencyData("MTL", false, productAvailable)))
                inAppCurrencies.addAll(arrayListOf(
                CurrencyData("TMT", false, productAvailable),
                CurrencyData("XAG", false, productAvailable),
                CurrencyData("XAU", false, productAvailable),
                CurrencyData("XPD", false, productAvailable),
                CurrencyData("XPT", false, productAvailable),
                CurrencyData("ZMW", false, productAvailable)))

            // The crypto query starts only inside the first callback, so the two checks run one
            // after the other. If the first callback never fires, cryptoCurrencies is not rebuilt
            // and completion never runs.
            InAppPurchase.productAvailable("com.oworld.cryptocurrency") { cryptoAvailable ->
                cryptoCurrencies = arrayListOf(
                CurrencyData("BTC", false, cryptoAvailable),
                CurrencyData("BTS", false, cryptoAvailable),
                CurrencyData("DASH", false, cryptoAvailable),
                CurrencyData("DOGE", false, cryptoAvailable),
                CurrencyData("EAC", false, cryptoAvailable),
                CurrencyData("EMC", false, cryptoAvailable),
                CurrencyData("ETH", false, cryptoAvailable),
                CurrencyData("FCT", false, cryptoAvailable),
                CurrencyData("FTC", false, cryptoAvailable),
                CurrencyData("LD", false, cryptoAvailable),
                CurrencyData("LTC", false, cryptoAvailable),
                CurrencyData("NMC", false, cryptoAvailable),
                CurrencyData("NVC", false, cryptoAvailable),
                CurrencyData("NXT", false, cryptoAvailable),
                CurrencyData("PPC", false, cryptoAvailable),
                CurrencyData("STR", false, cryptoAvailable),
                CurrencyData("VTC", false, cryptoAvailable),
                CurrencyData("XMR", false, cryptoAvailable),
                CurrencyData("XPM", false, cryptoAvailable),
                CurrencyData("XRP", false, cryptoAvailable))
                // Reached only after both purchase-dependent lists have been assigned in this run.
                // From this point all three lists reflect the current call.
                completion?.invoke(true)
            }
            }
        }
    }
}
