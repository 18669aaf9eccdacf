/*
 * Wraps a list of setback items, so one array of entries maps straight onto this type.
 */
package org.brasabex.brasabex.data.model

class SetbackPostResponse : ArrayList<SetbackPostResponseItem>()
