package listitems

import com.rensabex.talsania.arch.ErrorText

/**
 * A row of text in the device lists (devicelist.LabelItemDelegate): the id names the row, the text
 * is shown, and the content is what a redraw compares.
 */
open class LabelItem(val id: String, val text: ErrorText) {
    open val content: Any get() = text
}

/**
 * A row of text beside an image (devicelist.DeviceItemDelegate).
 */
open class ImageLabelItem(val id: String, val text: ErrorText) {
    open val content: Any get() = text
}

/**
 * A section header: a row of text.
 */
class HeaderItem(id: String, title: ErrorText) : LabelItem(id, title)

/**
 * A warning: a row of text beside the image.
 */
class WarningItem(id: String, title: ErrorText) : ImageLabelItem(id, title)
