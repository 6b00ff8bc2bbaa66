/*
 * Contract for binding one item of type T at its position.
 */
package app.ui.recycler

interface ItemBinder<T> {
    fun bind(item: T, position: Int)
}
