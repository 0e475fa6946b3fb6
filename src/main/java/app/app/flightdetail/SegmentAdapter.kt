/*
 * Binds each flight segment row: the layover line, airline logo, departure and arrival airport
 * names, airline and flight number, cabin class label and wifi icons, plus a click listener. The
 * logo URL is taken from segments at the row's position. segments must be assigned before the
 * first bind, which LegAdapter does when it creates this adapter. The caller supplies the diff
 * callback.
 */
package app.flightdetail

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.deals.DealClickListener
import coil.load
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.detail.leg.segment.Segment
import app.binding.SegmentItemBinding
import util.ViewUtils

class SegmentAdapter(diffCallback: DiffUtil.ItemCallback<Segment>) : ListAdapter<Segment, MutableCollectionUtils>(diffCallback) {

    /**
     * Reading this before assignment throws an UninitializedPropertyAccessException.
     */
    lateinit var segments: List<String>

    //list of strings of image urls

    override fun onBindViewHolder(holder: MutableCollectionUtils, position: Int) {
        val viewHolder = holder
        val item: Segment = getItem(position)

            val binding = viewHolder.binding
        val context = binding.root.context

      binding.segment = item
       // A layover of exactly "0h 00m" means no stop and hides the line; any other value shows it.
       val check =  item.layover ==  "0h 00m"
        val stopOverText = binding.arrivalCity
        if (!check){
            ViewUtils.visible(stopOverText)
            // This renders a bold layover followed by the stop label and the arrival airport, for
            // example "<b>1h 20m</b> Stop" plus the name.
            stopOverText.text = Html.fromHtml(StringBuilder().append("<b>").append(item.layover.toString()).append("</b> ") .append(context.getString(R.string.Stop)) .append(' ')  .append(item.arriveAirportName) .toString())
        }else{
            stopOverText.visibility = View.GONE

        }

        val airlineLogo = binding.airlineLogo
        // With no URLs the logo is loaded from an empty string.
        val image   = if (segments.isNotEmpty() ) segments[viewHolder.bindingAdapterPosition] else ""
        airlineLogo.load(image) {
            crossfade(100)
        }
        binding.flightNumber.text = item.departAirportName
        val arriveCode = item.arriveAirportName
        // A null name counts as length 0, so it falls into the else branch unchanged.
        val nameLength = arriveCode?.length ?: 0
        val arrivalAirport = binding.arrivalAirport
        // Names longer than 10 characters are cut to their first 8 plus "..", giving exactly 10
        // characters. Names of 9 or 10 characters stay whole.
        if(nameLength > 10) {

            arrivalAirport.text = StringBuilder().append(item.arriveAirportName?.substring(0, 8)).append("..").toString()
        }else{
            arrivalAirport.text = item.arriveAirportName
        }

        val airlineAndFlight =  "${item.airline} ${item.flight}"
        binding.operatorText.text = airlineAndFlight

        // Only the codes P, E, B and F set a label; any other code leaves the text untouched.
        when(item.cabinClass) {
            "P" -> binding.arrivalTime.text = context.getString(R.string.premium_economy)
            "E" -> binding.arrivalTime.text = context.getString(R.string.economy)
            "B" -> binding.arrivalTime.text = context.getString(R.string.business)
            "F" -> binding.arrivalTime.text = context.getString(R.string.first)
        }

        // A null wifi counts as false, and both the cabin icon and the wifi view are shown or
        // hidden together.
        val wifiCondition = item.wifi == true
        val wifiView = binding.operatorLogo
        val cabinImageView = binding.cabinIcon
        if (wifiCondition) {
            cabinImageView.visibility = View.VISIBLE
            wifiView.visibility = View.VISIBLE
        } else {
            cabinImageView.visibility = View.GONE
            wifiView.visibility = View.GONE
        }

        binding.detailsLayout.setOnClickListener( DealClickListener( item, viewHolder, 13 ))

        }


    /**
     * Inflates item_segment, and the holder receives both this adapter and the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MutableCollectionUtils{

        val binding: SegmentItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_segment, parent, false)
        return MutableCollectionUtils(this, binding)
    }

}
