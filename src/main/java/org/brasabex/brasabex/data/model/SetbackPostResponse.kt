package org.brasabex.brasabex.data.model

class SetbackPostResponse : ArrayList<SetbackPostResponseItem>(){
    /**
     * Removes by index through removeAt and returns the removed item; throws
     * IndexOutOfBoundsException outside 0 until size.
     */
    public fun remove(position: Int) : SetbackPostResponseItem{
        return removeAt(position)
    }
}
