// Stand-in for RevenueCat's product and transaction models (billing, not rebuilt here).
package com.revenuecat.purchases.models

class StoreProduct(val id: String, val price: Price)

class Price(val formatted: String)

class StoreTransaction(productIds: List<String>)
