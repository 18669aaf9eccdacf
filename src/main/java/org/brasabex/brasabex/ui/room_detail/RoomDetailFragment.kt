/*
 * Shows the users of one zone for one room and lets a tick change whether each user is active
 * there. onViewCreated binds the list and loads it into userList. RoomUserAdapter reports ticks by
 * row position, and onCheckedListener looks that position up in userList. A tick flips the user at
 * once and sends the new state. The server's answer, or the old value on failure, decides what the
 * row shows. Both requests are observed with viewLifecycleOwner, so their updates stop once the
 * view is gone.
 */
package org.brasabex.brasabex.ui.room_detail

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.UserForZone
import org.brasabex.brasabex.databinding.FragmentRoomDetailBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.add_user_zone.UserViewModel
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils

/**
 * A room's users: every user of the zone, ticked when active in this room. A tick flips the
 * user's state and sends it; the row then shows what the server answered.
 */
class RoomDetailFragment : BaseFragment(R.layout.fragment_room_detail), RoomUserAdapter.ItemClickListener {
    private lateinit var binding: FragmentRoomDetailBinding
    private val TAG = "RoomDetailFragment"

    private val args by navArgs<RoomDetailFragmentArgs>()

    private lateinit var userViewModel: UserViewModel
    private lateinit var roomUserAdapter: RoomUserAdapter
    /**
     * Replaced on each successful load. Adapter positions index into it, so it must match the list
     * last passed to setData.
     */
    private var userList = ArrayList<UserForZone>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRoomDetailBinding.bind(view)
        // Scoped to this fragment, not to the activity.
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        roomUserAdapter = RoomUserAdapter(this)
        binding.rvRoomUsers.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = roomUserAdapter
        }
        setTitleToToolbar(args.room.name)
        getUsersForRoom()
    }

    private fun getUsersForRoom() {
        Utils.showLog(TAG, "getUsersForRoom: called")
        // Needs both the zone uuid and the room uuid from the navigation arguments.
        userViewModel.getUserForZone(args.zone.uuid, args.room.uuid).observe(viewLifecycleOwner) {
            when (it) {
                is RetrofitResource.Loading -> showProgressBar()
                is RetrofitResource.Success -> {
                    hideProgressBar()
                    userList = it.data
                    roomUserAdapter.setData(userList)
                }
                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(it)
                }
            }
        }
    }

    override fun onCheckedListener(position: Int) {
        // NO_POSITION is -1, which a row no longer bound to a position reports. Without this
        // check, userList[-1] would throw.
        if (position == RecyclerView.NO_POSITION) return
        val user = userList[position]
        // The flip comes before the request, so the map carries the requested state. For example,
        // a user at true is sent false.
        user.is_active = !user.is_active
        val isActiveMap = hashMapOf<String, Any>(Constants.EMAIL to user.email, Constants.IS_ACTIVE to user.is_active)
        userViewModel.updateUserForRoom(args.room.uuid, isActiveMap).observe(viewLifecycleOwner) {
            when (it) {
                is RetrofitResource.Loading -> showProgressBar()
                is RetrofitResource.Success -> {
                    hideProgressBar()
                    // The server's value wins. If it answers true to a request for false, the row
                    // shows ticked again.
                    user.is_active = it.data.is_active
                    roomUserAdapter.notifyItemChanged(position)
                }
                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    // the box goes back to the state the server still holds
                    user.is_active = !user.is_active
                    roomUserAdapter.notifyItemChanged(position)
                    handleApiError(it)
                }
            }
        }
    }
}
