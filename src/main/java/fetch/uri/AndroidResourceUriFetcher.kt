/*
 * A Coil mapper that rewrites android.resource URIs naming a resource by type and name into the
 * numeric-id form. For any other URI it returns null, so other mappers can handle it.
 */
package fetch.uri

import android.net.Uri
import coil.map.Mapper as UriFetcher
import coil.request.Options as FetchContext

class AndroidResourceUriFetcher : UriFetcher<Uri, Uri> {

    private fun isAndroidResourceUri(uri: Uri): Boolean {
        return uri.scheme == "android.resource" &&
            !uri.authority.isNullOrBlank() &&
            uri.pathSegments.size == 2
    }

    override fun map(data: Uri, context: FetchContext): Uri? {
        if (!isAndroidResourceUri(data)) return null
        val authority = data.authority.orEmpty()
        val resources = context.context.packageManager.getResourcesForApplication(authority)
        val pathSegments = data.pathSegments
        val resourceType = pathSegments[0]
        val resourceName = pathSegments[1]
        val resourceId = resources.getIdentifier(resourceName, resourceType, authority)
        check(resourceId != 0) { "Invalid android.resource URI: $data" }
        return Uri.parse("android.resource://$authority/$resourceId")
    }
}
