/*
 * Identifies a dialog by priority and ID. Equality and hash use both, so a HashSet keeps a single
 * entry for each pair.
 */
package com.jalvavo.music.dialogs

class DialogEnvironment(val priority:Int,val ID:String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is DialogEnvironment) {
            return this.priority == other.priority && this.ID == other.ID
        }
        return false
    }

    override fun hashCode(): Int {
        return priority * 31 + ID.hashCode()
    }

    override fun toString(): String {
        return "DialogEnvironment(priority=$priority, ID=$ID)"
    }

}
