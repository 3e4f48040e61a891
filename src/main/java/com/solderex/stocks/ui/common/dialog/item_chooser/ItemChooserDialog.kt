package com.solderex.stocks.ui.common.dialog.item_chooser

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.fragment.BaseFragment
import com.solderex.stocks.ui.common.dialog.item_chooser.event.ChooseItemEvent
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class ItemChooserDialog : BaseFragment() {

    override fun getFragmentClass() = ItemChooserDialog::class.java

    /**
     * Choices go out on this bus instead of through a callback, so a receiver has to be subscribed
     * to it.
     */
    @Inject
    lateinit var eventBus: EventBus

    private var title: String? = null
    private lateinit var items: Array<CharSequence>
    private var enableCancelButton: Boolean = false
    /**
     * A value of -1 means no item is preselected.
     */
    private var selectedItemId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        App.instance.component.inject(this)

        title = arguments?.getString(ARG_TITLE)
        // The items array is required, and a missing array throws here.
        items = arguments!!.getCharSequenceArray(ARG_ITEMS)!!
        // getInt returns 0 when the key is absent, which would preselect the first item, but
        // newInstance always stores a value and defaults it to -1.
        selectedItemId = arguments!!.getInt(ARG_SELECTED_ITEM_ID)
        enableCancelButton = arguments!!.getBoolean(ARG_ENABLE_CANCEL_BUTTON)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).apply {
            // With a null title, no title is set on the dialog.
            title?.let { setTitle(it) }
            // A negative id means no preselected item, so a plain list is shown
            if (selectedItemId < 0) {
                // Each pick posts a ChooseItemEvent with the item's text, its index and this
                // fragment's tag, so receivers can tell several choosers apart by tag. For
                // example, picking the third entry posts index 2.
                setItems(items) { dialog, which ->
                    eventBus.post(ChooseItemEvent(items[which].toString(), which, tag))
                    dialog.dismiss()
                }
            } else {
                // A tap on any entry, including the one already checked, posts the event and
                // closes the dialog at once, so no confirm button is needed.
                setSingleChoiceItems(items, selectedItemId) { dialog, which ->
                    eventBus.post(ChooseItemEvent(items[which].toString(), which, tag))
                    dialog.dismiss()
                }
            }
            if (enableCancelButton) {
                setNegativeButton(R.string.action_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
            }
        }.create()
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_ITEMS = "ARG_ITEMS"
        private const val ARG_SELECTED_ITEM_ID = "ARG_SELECTED_ITEM_ID"
        private const val ARG_ENABLE_CANCEL_BUTTON = "ARG_ENABLE_CANCEL_BUTTON"

        fun newInstance(
            title: String?,
            items: Array<CharSequence>,
            selectedItemId: Int = -1,
            enableCancelButton: Boolean = true
        ) = ItemChooserDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putCharSequenceArray(ARG_ITEMS, items)
                putInt(ARG_SELECTED_ITEM_ID, selectedItemId)
                putBoolean(ARG_ENABLE_CANCEL_BUTTON, enableCancelButton)
            }
        }
    }
}
