/*
 * Sealed, covariant result wrapper: Failure and Loading extend RetrofitResource<Nothing>, so
 * either can stand in for any RetrofitResource<T> next to Success<T>.
 */
package org.brasabex.brasabex.api

import okhttp3.ResponseBody

sealed class RetrofitResource<out T>{
    //Request states - success, failure, loading
    data class Success<T>(val data: T):RetrofitResource<T>()
    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ResponseBody?
    ):RetrofitResource<Nothing>()

    object Loading:RetrofitResource<Nothing>()
}
