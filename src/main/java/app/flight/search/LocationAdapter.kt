/*
 * Renders the multi-city legs as RecyclerView rows and paints validation errors onto their date,
 * code and city fields. Holders read three pieces of adapter state when binding: the legs list,
 * the segment count and the current errors. setLocations swaps in a new error list and rebinds
 * every row. Each row gets five LocationClickListener instances, one per tappable area, and they
 * forward taps to the shared SearchViewModel.
 */
package app.flight.search

import app.binding.ViewBindingInflater
import androidx.core.content.ContextCompat
import android.view.ViewGroup
import app.binding.FlightLocationBinding
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.data.model.search_result.trip.ValidationError
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ItemHolder
import recycler.RecyclerAdapter

class LocationAdapter(
  val viewModel: SearchViewModel
) : RecyclerAdapter() {
  /**
   * Rows follow this list: getItemCount reads its size, and binding skips any position past its
   * end.
   */
  val locations = arrayListOf<FlightLocation>()
  /**
   * Read through the holder's host when binding. A value of 1 dims the left icon, and the listener
   * then ignores taps on that icon.
   */
  var segmentCount = 0
  /**
   * Matched to rows by errorListPos. A row uses only the first error whose errorListPos equals its
   * position.
   */
  val errors = arrayListOf<ValidationError>()

  override fun getItemCount(): Int = locations.size

  override fun onBindViewHolder(viewHolder: ItemHolder, i: Int) {
    viewHolder as SearchBinding
    val item = locations.getOrNull(i) ?: return

    val binding = viewHolder.binding
    val ctx = binding.root.context

    // Shown one-based, so the first row displays 1.
    binding.setSelectedIndex(viewHolder.adapterPosition + 1)
    binding.setLocation(item)

    if (viewHolder.host.segmentCount == 1) {
      binding.leftIcon.alpha = 0.5F
    } else {
      binding.leftIcon.alpha = 1F
    }

    // Tags 0 to 4 tell the listener which area was tapped. Only tag 3, the left icon, is filtered
    // by segment count.
    binding.leftContainer.setOnClickListener(LocationClickListener(viewHolder.host, viewHolder, item, 0))
    binding.rightContainer.setOnClickListener(LocationClickListener(viewHolder.host, viewHolder, item, 1))
    binding.centerContainer.setOnClickListener(LocationClickListener(viewHolder.host, viewHolder, item, 2))
    binding.leftIcon.setOnClickListener(LocationClickListener(viewHolder.host, viewHolder, item, 3))
    binding.rightIcon.setOnClickListener(LocationClickListener(viewHolder.host, viewHolder, item, 4))

    val adapterPosition = viewHolder.adapterPosition
    val hintTextBlack = ContextCompat.getColor(ctx, R.color.colorBlackSecondary)
    val error = viewHolder.host.errors.firstOrNull { it.errorListPos == adapterPosition }

    val date = binding.dateText
    val code = binding.codeText
    val city = binding.cityText

    // With no error, all three fields get secondary black for both hint and text. This clears any
    // red left from an earlier bind of a recycled holder.
    if (error == null) {
      date.setHintTextColor(hintTextBlack)
      code.setHintTextColor(hintTextBlack)
      city.setHintTextColor(hintTextBlack)
      date.setTextColor(hintTextBlack)
      code.setTextColor(hintTextBlack)
      city.setTextColor(hintTextBlack)
    } else {
      val errorRed = ContextCompat.getColor(ctx, R.color.colorErrorRed)
      // Missing fields colour the hint, wrong values colour the text
      when (error.errorPos) {
        "1" -> {
          date.setHintTextColor(errorRed)
          code.setHintTextColor(hintTextBlack)
          city.setHintTextColor(hintTextBlack)
        }
        "2" -> {
          date.setHintTextColor(hintTextBlack)
          code.setHintTextColor(errorRed)
          city.setHintTextColor(hintTextBlack)
        }
        "3" -> {
          date.setHintTextColor(hintTextBlack)
          code.setHintTextColor(hintTextBlack)
          city.setHintTextColor(errorRed)
        }
        "1&2&3" -> {
          date.setHintTextColor(errorRed)
          code.setHintTextColor(errorRed)
          city.setHintTextColor(errorRed)
        }
        "1=2" -> {
          // The equal-airport code "1=2" and the date-order code "3*" recolour text rather than
          // hints. Every case leaves the other colour kind as it was, and an unlisted errorPos
          // changes nothing.
          date.setTextColor(hintTextBlack)
          code.setTextColor(errorRed)
          city.setTextColor(hintTextBlack)
        }
        "3*" -> {
          date.setTextColor(hintTextBlack)
          code.setTextColor(hintTextBlack)
          city.setTextColor(errorRed)
        }
      }
    }

    // Applies the pending setSelectedIndex and setLocation values now, so the row draws with them
    // in this frame.
    binding.executePendingBindings()
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemHolder {
    // Every row inflates item_multi_flight and is cast to FlightLocationBinding, which
    // SearchBinding then wraps.
    val binding = ViewBindingInflater.inflate(viewGroup, R.layout.item_multi_flight, viewGroup, false) as FlightLocationBinding
    return SearchBinding(this, binding)
  }

  /**
   * Replaces the error list and calls notifyItemChanged once per position. Rows whose error has
   * gone therefore rebind and turn back to black.
   */
  fun setLocations(errors: List<ValidationError>) {
    this.errors.clear()
    this.errors.addAll(errors)
    repeat(locations.size) {
      notifyItemChanged(it)
    }
  }
}
