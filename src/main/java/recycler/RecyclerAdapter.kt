package recycler

import androidx.recyclerview.widget.RecyclerView

/** The adapters that hold mixed view holders. */
typealias RecyclerAdapter = RecyclerView.Adapter<RecyclerView.ViewHolder>
