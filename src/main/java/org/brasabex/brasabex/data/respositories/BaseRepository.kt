/*
 * Runs a suspend API call on Dispatchers.IO and turns its outcome into a RetrofitResource, so
 * repositories get Success or Failure instead of exceptions.
 */
package org.brasabex.brasabex.data.respositories

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlin.KotlinNullPointerException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.api.RetrofitResource.Failure
import org.brasabex.brasabex.api.RetrofitResource.Success
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils

import retrofit2.HttpException

private const val TAG = "BaseRepository"

abstract class BaseRepository {
    suspend fun <T>safeApiCall(apiCall: suspend () -> T) : RetrofitResource<T> {
        return withContext(Dispatchers.IO) {
            try {
                Success(apiCall.invoke())
            } catch (throwable: Throwable) {
                // The first Failure argument is true only for UnknownHostException and
                // SocketTimeoutException, so callers can tell network problems apart from server
                // or parsing errors.
                when (throwable) {
                    is HttpException -> {
                        Utils.showLog(TAG, "safeApiCall: httpException")
                        // HTTP errors keep the status code and the raw error body, which is null
                        // when response() or errorBody() returns null.
                        Failure(
                            false,
                            throwable.code(),
                            throwable.response()?.errorBody()
                        )
                    }
                    is KotlinNullPointerException -> {
                        // A KotlinNullPointerException becomes a failure with Constants.NO_CONTENT
                        // as its code and no body.
                        Failure(false, Constants.NO_CONTENT, null)
                    }
                    is UnknownHostException,
                    is SocketTimeoutException -> {
                        Failure(true, null, null)
                    }
                    else -> {
                        Utils.showLog(TAG, "safeApiCall: throwable $throwable")
                        // Any other throwable is logged, then returned with neither a code nor a
                        // body.
                        Failure(false, null, null)
                    }
                }
            }
        }
    }
}
