package com.fenrato.currency.Datas

import android.graphics.Color

object Constant {

    /**
     * These are vars, so a change made anywhere applies to the whole process.
     */
    var appID = "ca-app-pub-0000000000000000~0000000000"
    var bannerID = "ca-app-pub-0000000000000000/0000000000"
    var interstitialID = "ca-app-pub-0000000000000000/0000000001"
    /**
     * The rates file ({"rates": {"CODE": number}}); a run or a test points it at a server of its own.
     */
    var ratesUrl = "https://rates.example/currency/currencyV4.json"
    /**
     * parseColor throws IllegalArgumentException on a malformed string, on first access to this
     * object.
     */
    var grayColor = Color.parseColor("#3a474c")
    var orangeColor = Color.parseColor("#ec7200")
    var lightGrayColor = Color.parseColor("#778c94")
    var fontMedium = "Font/Ubuntu/Ubuntu-Medium.ttf"
    var fontRegular = "Font/Ubuntu/Ubuntu-Regular.ttf"
    var fontBold = "Font/Ubuntu/Ubuntu-Bold.ttf"
    var fontLight = "Font/Ubuntu/Ubuntu-Light.ttf"
    var titleScreenFont = "Font/Ubuntu/Ubuntu-Light.otf"
    var titleScreenSize = 14f
    var nameSize = 10f
    var valueSize = 9f
}
