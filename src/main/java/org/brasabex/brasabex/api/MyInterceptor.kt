/*
 * OkHttp interceptor that forwards each request unchanged and, when the response code equals
 * Constants.UNAUTHORISED, blanks the shared AppConfig.authToken.
 */
package org.brasabex.brasabex.api

import okhttp3.Interceptor
import okhttp3.Response

import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.Constants

class MyInterceptor: Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if(response.code == Constants.UNAUTHORISED){
            //Unauthorized: clear the stored auth token
            AppConfig.authToken = ""
        }
        // The response is returned whatever its code.
        return response
    }

}
