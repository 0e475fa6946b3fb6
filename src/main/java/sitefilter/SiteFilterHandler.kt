/*
 * Turns events from the fragment's two view model streams into changes to the fragment's fields,
 * adapter rows and callbacks. Click events act on the button ids; checkbox events update the
 * select-all state. Each path reads and writes the owner's sites, allSelected, anySelected and
 * binding directly.
 */
package sitefilter

import android.view.View
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.filterdata.SitesItem
import com.velvelio.cheapflights.view.search_trip.result.SearchResultActivity
import app.event.Event

/**
 * LiveData callback for [SiteFilterFragment]: mode 0 handles clicked views,
 * any other mode handles changes of the item selection.
 */
class SiteFilterHandler : (Any?) -> Any {
  val owner: SiteFilterFragment

  val mode: Int

  constructor(owner: SiteFilterFragment, mode: Int) {
      this.owner = owner
      this.mode = mode
  }

  public override fun invoke(event: Any?): Any {
    // Any payload that is not an Event fails here with ClassCastException.
    val received = event as Event<*>
    if (mode == 0) {
      val selected = received.content as View?
      if (selected != null) {
        // A null view or an id not listed below is ignored.
        when (selected.id) {
          R.id.btnCancel -> owner.close()
          R.id.btnClear -> {
            owner.onCancel?.invoke()
            owner.close()
          }
          R.id.btnSelectAll -> {
            // Flips the state and copies it into every item. For example, false becomes true,
            // every site is selected and each row is notified.
            owner.allSelected = !owner.allSelected
            owner.binding?.selectBox?.isChecked = owner.allSelected
            owner.sites.forEachIndexed { i, item ->
              item.selected = owner.allSelected
              owner.adapter.value.notifyItemChanged(i)
            }
            owner.anySelected = owner.sites.any { it.selected == true }
          }
          R.id.btnSubmit -> {
            // Both conditions must hold for a clear. Otherwise even an empty selection goes
            // through onSitesChanged, as an empty list when the default status is on.
            if (!owner.anySelected && !SearchResultActivity.defaultFilterStatus.siteStatus) {
              owner.sites.forEach { it: SitesItem -> it.selected = false }
              owner.onClear?.invoke()
              owner.close()
            } else {
              val selectedIndexes = java.util.ArrayList<Int>()
              for (element in owner.sites) {
                if (element.selected == true) {
                  // indexOf compares with equals, so items that are equal report the first one's
                  // position; distinct items at 0 and 2 give [0, 2].
                  selectedIndexes.add(owner.sites.indexOf(element))
                }
              }
              owner.onSitesChanged?.invoke(selectedIndexes)
              owner.close()
            }
          }
        }
      }
    } else {
      val checked = received.content as Boolean?
      if (checked != null) {
        // One unchecked item is enough to make allSelected false without a scan; a checked item
        // needs the full recount, since the others may still be unchecked.
        if (!checked) {
          owner.allSelected = false
          owner.binding?.selectBox?.isChecked = false
          owner.anySelected = owner.sites.any { it.selected == true }
        } else {
          owner.refreshSelectionState()
        }
      }
    }
    // Returns Unit because the function type declares Any as its result.
    return Unit
  }
}
