/*
 * One-off save outcomes: success with the saved group's id, or a duplicate name.
 */
package com.rensabex.talsania.ui.group.add

sealed class AddGroupEvent {
    class Saved(val groupId: Long) : AddGroupEvent()
    object DuplicateName : AddGroupEvent()
}
