/*
 * Binds each leg of a trip into a card showing its total duration, its first departure and last
 * arrival airport codes, its departure date with the guest count, and a direct or stops badge.
 * Each card holds a nested list that shows the leg's segments through a SegmentAdapter. The logo
 * URL lists in legs are looked up by the card's adapter position and handed to that nested
 * adapter, so legs must follow the same order as the submitted legs.
 */
package app.flightdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.detail.leg.Leg
import com.velvelio.cheapflights.data.model.search_result.detail.leg.segment.Segment
import app.binding.LegListBinding
import app.flight.list.FlightDiffCallback
import app.preferences.Preferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LegAdapter( val preferences: Preferences) : ListAdapter<Leg, RefreshCoroutine>(FlightDiffCallback(11)) {


    // airline logo URLs, one list per leg
    var legs: List<List<String>?> = ArrayList()
    /**
     * Each bind builds a fresh layout manager and SegmentAdapter for the card's nested list, so no
     * segment state carries over between recycled cards.
     */
    override fun onBindViewHolder(holder: RefreshCoroutine, position: Int) {
        val viewHolder = holder
        val item: Leg? = getItem(position)

            val binding = viewHolder.binding
        val context = binding.root.context
        val layoutManager = LinearLayoutManager(context)
        val rv: RecyclerView = binding.itemsList
        rv.layoutManager = layoutManager
        val legAdapter = SegmentAdapter(FlightDiffCallback(12))
        // SegmentAdapter.segments is lateinit, so it gets an empty list before any logos are
        // known.
        legAdapter.segments = ArrayList()
        val segmentList = item?.segments as MutableList<Segment>
        // If legs is empty, or its entry for this leg is null, the nested adapter keeps the empty
        // list and shows no logos.
        val innerList = if (legs.isNotEmpty() )legs[viewHolder.bindingAdapterPosition ] else ArrayList<String>()
        if (innerList != null) legAdapter.segments = innerList
        legAdapter.submitList(segmentList)


        rv.adapter = legAdapter

        val duration = item?.duration
        // Duration is split as minutes, so 135 becomes "2 h 15 m - ".
        val durationText = "${duration?.div(60)} h ${duration?.mod(60)} m - "
        val segmentItem = item?.segments

        val departAirportCode = segmentItem?.get(0)?.departAirportCode

        // The route spans the whole leg: segments A→B and B→C give "A-C".
        val arrivalAirportCode = segmentItem?.get(segmentItem.size - 1)?.arriveAirportCode

        val airportPath = departAirportCode + '-' + arrivalAirportCode
        binding.durationText.text = durationText
        binding.arrivalText.text = airportPath
        // The first segment's UTC departure is parsed and then reformatted as a weekday, month and
        // day for the card header.
        val date = SimpleDateFormat("yyyy/MM/dd hh:mm", Locale.ENGLISH).parse(item?.segments?.get(0)?.departTimeUTC ?: "") as Date
        var dateText = SimpleDateFormat("EEE, MMM dd", Locale.ENGLISH).format(date)
        // The guest count falls back to "1" when no traveller, or no count, is stored.
        val numberOfGuest = "${preferences.getTraveller()?.totCount ?: "1"} " + context.getString(R.string.guest)
         dateText = "$dateText, $numberOfGuest"

        binding.departureText.text = dateText
        val contentLayout = binding.contentLayout
        val stopText = binding.stopsText
        // One segment means a direct flight, with a green border and cyan text. Otherwise the stop
        // count is segments minus one, so three segments show " 2 " followed by the stops string.
        if(item?.segments?.size == 1){
            //direct
            stopText.text = context.getString(R.string.direct) + " "
            contentLayout.setBackgroundResource(R.drawable.green_btn_border)
            stopText.setTextColor(ContextCompat.getColor(context, R.color.cyan2))
            binding.durationText.setTextColor(ContextCompat.getColor(context, R.color.cyan2))

        }else{
            contentLayout.setBackgroundResource(R.drawable.btn_yellow)
            stopText.text = " " + (item?.segments?.size?.minus(
            1
        )) +" " + context.getString(R.string.stops)
            stopText.setTextColor(ContextCompat.getColor(context, R.color.lightPink))
            binding.durationText.setTextColor(ContextCompat.getColor(context, R.color.lightPink))

        }

        }


    /**
     * Inflates item_root into a LegListBinding, and the holder receives both this adapter and that
     * binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RefreshCoroutine {

        val binding: LegListBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_root, parent, false)
        return RefreshCoroutine(this, binding)
    }


}
