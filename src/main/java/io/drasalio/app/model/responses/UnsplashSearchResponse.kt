/*
 * Mirrors a photo search result as nested classes. Each photo carries an id, regular and small
 * image URLs, its user's name and profile link, and a download location. Every field is nullable,
 * so keys missing from the JSON stay null.
 */
package io.drasalio.app.model.responses

class UnsplashSearchResponse {

    var results: ArrayList<UnsplashPhoto>? = null

    class UnsplashPhoto {
        var id: String? = null
        var urls: UnsplashPhotoUrls? = null
        var user: UnsplashUser? = null
        var links: UnsplashPhotoLinks? = null

        class UnsplashPhotoUrls {
            var regular: String? = null
            var small: String? = null
        }

        class UnsplashUser {
            var name: String? = null
            var links: UnsplashUserLinks? = null

            class UnsplashUserLinks {
                var html: String? = null
            }
        }

        class UnsplashPhotoLinks {
            var downloadLocation: String? = null
        }
    }
}
