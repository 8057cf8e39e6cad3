package entity

/**
 * A storefront list: its code and type identify it for "view all".
 */
interface BaseListEntity {
    val code: String?
    val type: String?
}
