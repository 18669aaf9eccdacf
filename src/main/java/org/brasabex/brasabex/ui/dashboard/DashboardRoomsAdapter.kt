/*
 * Shows a list of rooms as selectable tiles, each with a name, progress ring, symbol image, colour
 * swatch and manual-boost marker. setData replaces the list and redraws every row. The selection
 * lives in AppConfig.selectedRoomId, shared with the rest of the app. A tap stores the tapped
 * room's id there and rebinds all rows, and onBindViewHolder highlights whichever row matches that
 * id. When no room is selected yet (-1), binding picks the default room.
 */
package org.brasabex.brasabex.ui.dashboard

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.databinding.ItemRoomSelectionBinding
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.Utils

private const val TAG = "DashboardRoomsAdapter"
class DashboardRoomsAdapter(private val itemClickListener: ItemClickListener) : RecyclerView.Adapter<DashboardRoomsAdapter.RoomViewHolder>() {

    /**
     * Set in onCreateViewHolder, which always runs before a holder is bound, so onBindViewHolder
     * can use it.
     */
    private lateinit var context: Context
    private var roomList: List<Room> = ArrayList()

    inner class RoomViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val binding = ItemRoomSelectionBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // A holder that is detached or awaiting layout reports NO_POSITION (-1), and
                // indexing roomList with that would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onItemClick(roomList[adapterPosition])
                AppConfig.selectedRoomId = roomList[adapterPosition].id

                // Rebinding every row lets the old selection lose its highlight while the new one
                // gains it.
                notifyDataSetChanged()
            }

            itemView.setOnLongClickListener {
                // Returning true consumes the long press, so the plain click handler does not also
                // fire.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                itemClickListener.onItemLongClick(roomList[adapterPosition])
                return@setOnLongClickListener true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        context = parent.context
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_room_selection, parent, false)
        return RoomViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        val room = roomList[position]

        holder.binding.tvTitle.text = context.getString(R.string.room)
        // A null conditioning value shows as an empty ring (0).
        holder.binding.circleProgressBar.setProgressWithAnimation(room.conditioning?.toFloat() ?: 0f)
        holder.binding.tvTitle.text = room.name

        if (room.manual_boost) {
            holder.binding.ivManualBoostSymbol.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's space, so row layout stays the same with or without
            // boost.
            holder.binding.ivManualBoostSymbol.visibility = View.INVISIBLE
        }

        val imageUrl = "https://app-host.example/" + room.symbol
        val imageView = holder.binding.ivRoomImage
        Utils.loadSvgImage(context, imageUrl, imageView)

        // Null, empty and unparseable colour strings all fall back to the same no-temperature
        // colour.
        if (room.color_code != null && room.color_code != "") {
            try {
                with(Utils) { holder.binding.viewInnerColor.changeBackgroundDrawableColor(Color.parseColor(room.color_code)) }
            } catch (e: Exception) {
                e.printStackTrace()
                with(Utils) { holder.binding.viewInnerColor.changeBackgroundDrawableColor(ContextCompat.getColor(context, R.color.roomCircleNoTemperature)) }
            }
        } else {
            // default color
            with(Utils) { holder.binding.viewInnerColor.changeBackgroundDrawableColor(ContextCompat.getColor(context, R.color.roomCircleNoTemperature)) }

        }

        if (AppConfig.selectedRoomId == room.id) {
            holder.binding.clRoot.background = ContextCompat.getDrawable(context, R.drawable.dr_sensation_select)
        } else {
            holder.binding.clRoot.background = ContextCompat.getDrawable(context, android.R.color.transparent)
        }

        // With no room selected yet, the default room becomes the selected one
        if (AppConfig.selectedRoomId == -1 && room.is_default) {
            holder.binding.clRoot.background = ContextCompat.getDrawable(context, R.drawable.dr_sensation_select)
            // After this, the -1 check fails, so only the first default room bound takes the
            // selection.
            AppConfig.selectedRoomId = room.id
        }
    }

    override fun getItemCount(): Int {
        return roomList.size
    }

    fun setData(rooms: List<Room>) {
        this.roomList = rooms
        notifyDataSetChanged()
    }

    /**
     * onItemClick is called before selectedRoomId is updated, so the listener still sees the
     * previous selection in AppConfig.
     */
    interface ItemClickListener {
        fun onItemClick(room: Room)
        fun onItemLongClick(room: Room)
    }
}
