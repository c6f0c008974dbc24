package app.square.gift

/**
 * 虚拟舞会
 */
class RenroRoItem
