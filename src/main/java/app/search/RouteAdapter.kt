/*
 * Binds one row per flight route of a Tripset: layover icons, leg duration, departure and arrival
 * times, an arrival day offset and up to three carrier logos. bindTrip must run first, because
 * onBindViewHolder reads the trip, logo groups and airport info back through the holder's adapter.
 * The rows use parallel lists: flightRoutes, trip.legs and logoGroups share a position.
 * airportInfo is looked up by the first and last segment of that position's leg.
 */
package app.search

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.RouteDetailsBinding
import app.binding.ViewBindingInflater
import util.ViewUtils
import coil.load
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.search_result.result.tripset.Tripset
import com.google.gson.internal.LinkedTreeMap

class RouteAdapter : RecyclerView.Adapter<ListBase>() {

    var trip: Tripset? = null
    /**
     * bindTrip leaves this unchanged when it is given null; entry i holds the logo sources for row
     * i.
     */
    var logoGroups: List<List<String?>> = arrayListOf()
    /**
     * onBindViewHolder reads this only when it is a LinkedTreeMap, the map type Gson uses for
     * untyped JSON objects.
     */
    var airportInfo: Any? = null

    fun bindTrip(tripset: Tripset?, logoGroups: List<List<String?>>?, airportInfo: Any?, pos: List<*>?) {
        this.trip = tripset
        if (logoGroups != null) this.logoGroups = logoGroups
        this.airportInfo = airportInfo

        // Refreshes positions 0 until pos.size; the values inside pos are not used. A null pos
        // (a trip without flight routes) refreshes nothing.
        pos?.indices?.forEach { i -> notifyItemChanged(i) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListBase {
        val binding =
            ViewBindingInflater.inflate<RouteDetailsBinding>(R.layout.item_from_to, parent, false)
        return ListBase(this, binding)
    }

    override fun getItemCount(): Int {
        // A missing trip or missing flightRoutes gives no rows.
        return if (trip?.flightRoutes != null) {
            trip?.flightRoutes!!.size
        } else 0
    }

    override fun onBindViewHolder(holder: ListBase, position: Int) {
        val element = trip?.flightRoutes?.get(position)!!
        holder.binding.setRoute(element)

        val binding = holder.binding

        val adapter = holder.adapter
        val pos = holder.bindingAdapterPosition

        // Holders are recycled, so without this the icons of an earlier bind would stay and pile
        // up.
        binding.legsContainer.removeAllViews()  // clear previous separators

        // Each gap between two segments of this leg gets one layover icon, so 3 segments give 2
        // icons and 1 segment gives none.
        val numLegs = adapter.trip?.legs?.get(pos)?.segments?.size
        if (numLegs != 0 && numLegs != null) {
            for (i in 1 until numLegs) {
                binding.legsContainer.addView(ImageView(binding.root.context).apply {
                    setImageResource(R.drawable.ic_plane_layover)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // setPadding takes pixels, so the gap is 8 px on every screen density.
                    setPadding(8, 0, 8, 0)
                })
            }
        }

        // The duration is split by 60, so 135 shows as "2 h 15 m"; a missing leg or duration puts
        // null in both parts.
        val hours = adapter.trip?.legs?.get(pos)?.duration?.div(60)
        val minutes = adapter.trip?.legs?.get(pos)?.duration?.rem(60)
        binding.durationText.text = "$hours h $minutes m"

        // airportInfo maps each segment id to its time details
        val dayDiff = try {
            // This return, like the one in the catch, ends the whole bind, so the times, day badge
            // and logos keep what the recycled view last showed.
            if (adapter.airportInfo !is LinkedTreeMap<*, *>) return

            val departCodeList = adapter.trip?.legs?.get(pos)?.segments
            val departCode = departCodeList?.get(0)

            // The landing segment is the last one: with 3 segments the index is 2.
            val landCode = if (numLegs != null) {
                departCodeList?.get(numLegs - 1)
            } else departCodeList?.get(0)

            // An id missing from the map gives null, and the cast to a non-null map then throws
            // into the catch.
            val departInfo = (adapter.airportInfo as LinkedTreeMap<*, *>)[departCode]
                    as LinkedTreeMap<*, *>

            val landInfo = (adapter.airportInfo as LinkedTreeMap<*, *>)[landCode]
                    as LinkedTreeMap<*, *>

            binding.departureTime.text = departInfo["leaveTimeDisplay"].toString()

            binding.arrivalTime.text = landInfo["arriveTimeDisplay"].toString()

            // Gson reads JSON numbers as Double, so the value prints as "1.0"; going through
            // toFloat lets toInt accept it, giving 1.
            landInfo["arrivalDayDiff"].toString().toFloat().toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            // An offset of 1 shows "+1", and 0 hides the badge.
            if (dayDiff != 0) {
                binding.tvDayDiff.text = "+$dayDiff"
                ViewUtils.show(binding.tvDayDiff)
            } else ViewUtils.hide(binding.tvDayDiff)

            // distinct drops repeated logos, so two segments flown by one carrier show a single
            // logo. A missing entry for pos throws and is only logged.
            adapter.logoGroups[pos].distinct().let {
                bindLogos(adapter, it, binding)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows exactly one of the three logo layouts by count. Any other count, such as 0 or 4,
     * changes no visibility and loads nothing, leaving the recycled view as it was.
     */
    private fun bindLogos(adapter: RouteAdapter, it: List<String?>, binding: RouteDetailsBinding) {
        when (it.size) {
            1 -> {
                ViewUtils.show(binding.clLogoOne)
                ViewUtils.hide(binding.clLogoTwo)
                ViewUtils.hide(binding.clLogoThree)
                binding.ivLogo.load(it[0])
            }

            2 -> {
                ViewUtils.hide(binding.clLogoOne)
                ViewUtils.show(binding.clLogoTwo)
                ViewUtils.hide(binding.clLogoThree)
                binding.ivLogo2One.load(it[0])
                binding.ivLogo2Two.load(it[1])
            }

            3 -> {
                ViewUtils.hide(binding.clLogoOne)
                ViewUtils.hide(binding.clLogoTwo)
                ViewUtils.show(binding.clLogoThree)
                binding.ivLogo3One.load(it[0])
                binding.ivLogo3Two.load(it[1])
                binding.ivLogo3Three.load(it[2])
            }
        }
    }

}
