package data

/**
 * Texts and pictures of the home screen's purchase ticker (AnmiFackBuyView): avatar links and
 * the report products.
 */
object Assets {
    val avatarUrls = List(9) { "https://files.example/avatar/${it + 1}.png" }

    val productNames = listOf("维保记录", "出险记录", "事故记录", "历史车况", "新能源车况", "电池报告")
}
