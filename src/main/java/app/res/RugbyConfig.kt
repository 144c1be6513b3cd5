/*
 * Holds rugby setup values and lazily asks RugbyRepositoryProvider for a repository on the first
 * read of dataSource. initialize must run before baseUrl is read, or the lateinit read throws
 * UninitializedPropertyAccessException.
 */
package app.res

import com.cysanix.rugby.rfl.data.providers.RugbyDataSource

object RugbyConfig
{
	private val repository by lazy {
		RugbyRepositoryProvider.instance.provideRepository()
	}
	
	val dataSource: RugbyDataSource
		get() = repository as RugbyDataSource

	lateinit var baseUrl: String
	private var appId: String? = null
	private var clientId: String? = null

	fun initialize(appId: String,
	               clientId: String,
	               baseUrl: String)
	{
		this.appId = appId
		this.clientId = clientId
		this.baseUrl = baseUrl
	}
}
