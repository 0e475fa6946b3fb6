/*
 * Holds every view of a flight segment item layout, plus a Segment slot that subclasses set
 * through setSegment. The constructor stores views by parameter position. A subclass must
 * therefore pass the three leading TextViews, the three ImageViews and the two layouts, then the
 * remaining TextViews, in exactly the listed order. No observable fields are reserved (the 0
 * passed to ViewDataBinding).
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvelio.cheapflights.data.model.search_result.detail.leg.segment.Segment;

public abstract class SegmentItemBinding extends ViewDataBinding {
  public final ImageView airlineLogo;
  
  public final TextView aircraftText;
  
  public final TextView arrivalAirport;
  
  public final TextView arrivalCity;
  
  public final TextView arrivalDate;
  
  public final TextView arrivalTime;
  
  public final TextView baggageText;
  
  public final ImageView cabinIcon;
  
  public final TextView cabinText;
  
  public final TextView departureAirport;
  
  public final TextView departureCity;
  
  public final TextView departureDate;
  
  public final TextView departureTime;
  
  public final RelativeLayout detailsLayout;
  
  public final TextView durationText;
  
  public final TextView flightNumber;
  
  public final ImageView operatorLogo;
  
  public final TextView operatorText;
  
  public final ConstraintLayout rootLayout;
  
  /**
   * Not final, because setSegment may replace it at any time; it is null before the first call.
   */
  public Segment segment;
  
  public final TextView seatText;
  
  public final TextView stopsText;
  
  public SegmentItemBinding(Object paramObject, View paramView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, ConstraintLayout paramConstraintLayout, RelativeLayout paramRelativeLayout, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7, TextView paramTextView8, TextView paramTextView9, TextView paramTextView10, TextView paramTextView11, TextView paramTextView12, TextView paramTextView13, TextView paramTextView14, TextView paramTextView15, TextView paramTextView16) {
    super(paramObject, paramView, 0);
    // Example of the positional mapping: paramTextView1 becomes departureTime, paramTextView4
    // becomes departureCity and paramTextView16 becomes operatorText.
    this.departureTime = paramTextView1;
    this.arrivalTime = paramTextView2;
    this.flightNumber = paramTextView3;
    this.airlineLogo = paramImageView1;
    this.operatorLogo = paramImageView2;
    this.cabinIcon = paramImageView3;
    this.rootLayout = paramConstraintLayout;
    this.detailsLayout = paramRelativeLayout;
    this.departureCity = paramTextView4;
    this.arrivalCity = paramTextView5;
    this.durationText = paramTextView6;
    this.stopsText = paramTextView7;
    this.departureAirport = paramTextView8;
    this.arrivalAirport = paramTextView9;
    this.departureDate = paramTextView10;
    this.arrivalDate = paramTextView11;
    this.cabinText = paramTextView12;
    this.baggageText = paramTextView13;
    this.seatText = paramTextView14;
    this.aircraftText = paramTextView15;
    this.operatorText = paramTextView16;
  }
  
  /**
   * Abstract, so each concrete binding decides how a Segment reaches the views.
   */
  public abstract void setSegment(Segment paramSegment);
}
