/*
 * Reacts to events from the traveller picker's view model, and the constructor's kind chooses the
 * branch. Kind 0 handles clicks that close the fragment, and kind 1 shows a message in the summary
 * strip and hides it after a delay. Any other kind recolours the plus and minus buttons for
 * adults, children and infants. TravellerFragment registers one instance per kind, and every
 * branch reaches views only through the fragment's nullable binding, so a null binding turns the
 * updates into no-ops.
 */
package app.travellers

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

import app.event.Event

import com.velvelio.cheapflights.R

import kotlinx.coroutines.delay

import timber.log.Timber
import kotlinx.coroutines.launch

class TravellerEventHandler(private val fragment: TravellerFragment, private val kind: Int) :
    (Event<*>) -> Unit {

    override fun invoke(event: Event<*>) {
        val kind = this.kind
        val fragment = fragment
        when (kind) {
            0 -> { // clicked view
                val v = event.getContentIfNotHandled() as View?
                if (v != null) {
                    when (v.id) {
                        // The cross only dismisses, while cancel first runs onDismissListener, if
                        // one is set, and then dismisses. Other ids are ignored.
                        R.id.imgCross -> fragment.dismiss()
                        R.id.btnCancel -> {
                            fragment.onDismissListener?.invoke()
                            fragment.dismiss()
                        }
                    }
                }
            }

            1 -> { // message shown for three seconds
                val message: String? = event.getContentIfNotHandled() as String?
                if (message != null) {
                    fragment.binding?.let {
                        // A message that arrives while the strip is visible is dropped rather than
                        // queued, because this check fails until the fade-out ends and sets GONE.
                        if (it.summaryContainer?.visibility == View.GONE) {
                            fragment.binding?.detailsText?.text = message
                            ObjectAnimator.ofFloat(fragment.binding?.summaryContainer, "alpha", 0f, 1f).apply {
                                duration = 300
                                start()
                            }
                            // Visibility is switched on after the 300 ms fade from alpha 0 has
                            // started, so the strip shows while it fades in.
                            fragment.binding?.summaryContainer?.visibility = View.VISIBLE

                            // This runs in the fragment's main-thread scope, so cancelling that
                            // scope in onDestroy stops a pending hide. If the binding is null
                            // after the 3000 ms delay, each step does nothing.
                            fragment.uiScope.launch {
                                delay(3000)
                                fragment.binding?.detailsText?.text = ""
                                ObjectAnimator.ofFloat(fragment.binding?.summaryContainer, "alpha", 1f, 0f).apply {
                                    duration = 300
                                    start()
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(p0: Animator) {
                                        }

                                        // Only the end callback acts: it sets GONE once the fade
                                        // reaches 0, which lets the visibility check above pass
                                        // for the next message.
                                        override fun onAnimationEnd(p0: Animator) {
                                            fragment.binding?.summaryContainer?.visibility = View.GONE
                                        }

                                        override fun onAnimationCancel(p0: Animator) {
                                        }

                                        override fun onAnimationRepeat(p0: Animator) {
                                        }
                                    })
                                }

                            }
                        }
                    }
                }
            }

            else -> { // List<Int> of adults, children, infants
                // Indexes 0 to 2 are read, so a list with fewer than three entries throws
                // IndexOutOfBoundsException.
                event.getContentIfNotHandled().let { event2 ->
                    val counts = event2 as List<Int>?
                    if (counts != null) {
                        // The picker counts as full when the three counts sum to exactly 9, for
                        // example 5, 3 and 1. In that case the adult and child plus buttons are
                        // disabled.
                        val totalTravellersState = counts[0] + counts[1] + counts[2] == 9
                        fragment.binding?.adultIncrease?.setImageResource(
                            if (totalTravellersState) {
                                Timber.tag("ImFlow").d("")
                                R.drawable.bg_plus_disabled
                            } else {
                                Timber.tag("ImFlow").d("")
                                R.drawable.bg_plus_green
                            }
                        )
                        fragment.binding?.childIncrease?.setImageResource(
                            if (totalTravellersState) {
                                Timber.tag("ImFlow").d("")
                                R.drawable.bg_plus_disabled
                            } else {
                                Timber.tag("ImFlow").d("")
                                R.drawable.bg_plus_green
                            }
                        )


                        // Infant plus is green only when the picker is not full and there are
                        // fewer infants than adults. For example, 2 adults and 1 infant enable it,
                        // while 2 adults and 2 infants disable it.
                        fragment.binding?.infantIncrease?.setImageResource(
                            if (!totalTravellersState && counts[2] < counts[0]) {
                                Timber.tag("ImFlow").d("")
                                R.drawable.bg_plus_green
                            } else {
                                Timber.tag("ImFlow").d("")
                                R.drawable.bg_plus_disabled
                            }
                        )

                        // Adult minus is green only with more than one adult and no more infants
                        // than adults, so 1 adult always shows it disabled.
                        fragment.binding?.adultDecrease?.setImageResource(
                            if (counts[0] > 1 && counts[2] <= counts[0]) {
                                Timber.tag("ImFlow").d("")
                                R.drawable.bg_minus_green
                            } else {
                                Timber.tag("ImFlow").d("")
                                R.drawable.bg_minus_disabled
                            }
                        )
                        // Child minus and infant minus each depend only on their own count being
                        // above zero.
                        fragment.binding?.childDecrease?.setImageResource(
                            if (counts[1] > 0) {
                                Timber.tag("ImFlow").d("")
                                R.drawable.bg_minus_green
                            } else {
                                Timber.tag("ImFlow").d("")
                                R.drawable.bg_minus_disabled
                            }
                        )
                        fragment.binding?.infantDecrease?.setImageResource(
                            if (counts[2] > 0) {
                                Timber.tag("ImFlow").d("")
                                R.drawable.bg_minus_green
                            } else {
                                Timber.tag("ImFlow").d("")
                                R.drawable.bg_minus_disabled
                            }
                        )
                    }
                }
            }
        }
    }
}
