// Stands in for the social API (SocialApiService): usernames, posts, replies, media, likes, reposts, bookmarks, pins, follows, mutes, blocks, hashtags, search, trends.
package stubs.server

import com.google.gson.JsonObject
import okhttp3.MultipartReader
import okio.Buffer
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** A post's time as Utils.getRelationTime parses it: UTC with milliseconds and a literal Z. */
fun postTime(): String = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(java.time.Instant.now())

class Post(val id: Long, val author: User, var content: String, var visibility: String, var spoiler: String, var sensitive: Boolean, val replyTo: Post?, var media: List<JsonObject>) {
    val created = postTime(); var edited = ""
    val likes: MutableSet<Int> = ConcurrentHashMap.newKeySet(); val reposts: MutableSet<Int> = ConcurrentHashMap.newKeySet(); val bookmarks: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    var pinned = false
    /** Set on a repost's home-timeline entry (its author the reposter): the post reposted. */
    var reblog: Post? = null
    val tags get() = Regex("#(\\w+)").findAll(content).map { it.groupValues[1].lowercase() }.toSet()
}

class Social(val s: StubServer) {
    val posts = CopyOnWriteArrayList<Post>()
    val follows = ConcurrentHashMap<Int, MutableSet<Int>>()
    val mutes = ConcurrentHashMap<Int, MutableSet<Int>>()
    val blocks = ConcurrentHashMap<Int, MutableSet<Int>>()
    val tagFollows = ConcurrentHashMap<Int, MutableSet<String>>()
    /** Uploaded media bytes by id, served back at /social/media/file/{id}. */
    val media = ConcurrentHashMap<String, Pair<String, ByteArray>>()
    /** Home-timeline entries of reposts (Mastodon's reblog wrappers), ids from the posts' sequence. */
    val reblogs = CopyOnWriteArrayList<Post>()
    private var ids = 1000L
    private fun set(m: ConcurrentHashMap<Int, MutableSet<Int>>, u: User) = m.getOrPut(u.id) { ConcurrentHashMap.newKeySet() }

    /**
     * Each new server starts from the same seeded accounts, usernames, follows and four posts.
     * Posts, follows and media exist only in these in-memory collections and are gone when the
     * process ends, unlike a live social service, whose data persists.
     */
    init {
        val users = s.crm.users.values.sortedBy { it.id }
        users.first().fedUsername = "alex_trades"
        val maria = s.crm.addUser("maria@example.com", newToken(), "Maria", "Lopez", "DE").apply { fedUsername = "maria_fx" }
        val ken = s.crm.addUser("ken@example.com", newToken(), "Ken", "Ito", "US").apply { fedUsername = "ken_charts" }
        post(maria, "Watching #EURUSD into the ECB meeting, support holds at 1.08 #forex", null)
        post(ken, "#NVDA breaking out again, volume confirms #stocks", null)
        post(ken, "Gold keeps climbing #XAUUSD #commodities https://news.example/gold-record", null)
        post(users.first(), "First trade of the week: long #AAPL #stocks", null)
        set(follows, users.first()) += maria.id
        set(follows, maria) += ken.id
    }

    private fun post(u: User, text: String, reply: Post?, vis: String = "public", media: List<JsonObject> = listOf()) = Post(++ids, u, text, vis, "", false, reply, media).also { posts += it }

    fun acct(u: User) = jo("id" to u.id.toString(), "username" to u.fedUsername, "acct" to u.fedUsername, "display_name" to "${u.fname} ${u.lname}", "note" to (notes[u.id] ?: ""),
        "url" to "${s.url}/@${u.fedUsername}", "avatar" to "", "followers_count" to follows.count { u.id in it.value }, "following_count" to (follows[u.id]?.size ?: 0),
        "statuses_count" to posts.count { it.author === u }, "last_status_at" to (posts.lastOrNull { it.author === u }?.created ?: ""))

    fun json(p: Post, v: User): JsonObject = jo("id" to p.id.toString(), "created_at" to p.created, "in_reply_to_id" to (p.replyTo?.id?.toString() ?: ""),
        "in_reply_to_account_id" to (p.replyTo?.author?.id?.toString() ?: ""), "sensitive" to p.sensitive, "spoiler_text" to p.spoiler, "visibility" to p.visibility, "language" to "en",
        "uri" to "${s.url}/posts/${p.id}", "url" to "${s.url}/posts/${p.id}", "replies_count" to posts.count { it.replyTo === p }, "reblogs_count" to p.reposts.size,
        "favourites_count" to p.likes.size, "edited_at" to p.edited, "content" to p.content, "account" to acct(p.author), "media_attachments" to p.media,
        "mentions" to Regex("@(\\w+)").findAll(p.content).mapNotNull { m -> s.crm.users.values.firstOrNull { it.fedUsername == m.groupValues[1] } }.map { jo("id" to it.id.toString(), "username" to it.fedUsername, "acct" to it.fedUsername) }.toList(),
        "tags" to p.tags.map { jo("name" to it, "url" to "${s.url}/tags/$it") }, "pinned" to p.pinned, "favourited" to (v.id in p.likes), "bookmarked" to (v.id in p.bookmarks), "reblogged" to (v.id in p.reposts), "reblog" to p.reblog?.let { json(it, v) })

    private fun wrap(data: Any?) = said("Success", jo("status" to 200, "statusText" to "OK", "data" to data))
    private fun err(t: String) = jo("info" to "ERROR", "msg" to jo("code" to "400", "msg" to t))
    private fun said(t: String, data: Any?) = jo("info" to "OK", "msg" to jo("code" to "200", "msg" to t), "data" to data)
    private fun visible(p: Post, v: User) = p.author.id !in set(mutes, v) && p.author.id !in set(blocks, v) && v.id !in set(blocks, p.author) &&
        (p.visibility in setOf("public", "unlisted") || p.author === v || p.visibility == "private" && p.author.id in set(follows, v) || p.content.contains("@${v.fedUsername}"))
    private fun page(list: List<Post>, r: Req, v: User): Any {
        val max = r.query["max_id"]?.toLongOrNull(); val since = (r.query["since_id"] ?: r.query["min_id"])?.toLongOrNull()
        return wrap(list.filter { visible(it, v) && (max == null || it.id < max) && (since == null || it.id > since) }.sortedByDescending { it.id }.take(r.query["limit"]?.toIntOrNull() ?: 20).map { json(it, v) })
    }
    /** The post with this id; a repost entry's id stands for the post it reposts. */
    private fun status(id: String?) = posts.firstOrNull { it.id.toString() == id } ?: reblogs.firstOrNull { it.id.toString() == id }?.reblog?.takeIf { it in posts }
    private fun userOf(id: String) = s.crm.users.values.firstOrNull { it.id.toString() == id || it.fedUsername == id }
    private fun relation(v: User, o: User) = jo("id" to o.id.toString(), "following" to (o.id in set(follows, v)), "showing_reblogs" to true, "blocking" to (o.id in set(blocks, v)), "muting" to (o.id in set(mutes, v)))
    private fun tag(t: String, v: User): JsonObject { val today = LocalDate.now(ZoneOffset.UTC)
        return jo("name" to t, "url" to "${s.url}/tags/$t", "following" to (t in tagFollows.getOrPut(v.id) { ConcurrentHashMap.newKeySet() }),
            "history" to (0..6).map { d -> val day = today.minusDays(d.toLong()); val ps = posts.filter { t in it.tags && it.created.startsWith(day.toString()) }
                jo("day" to day.atStartOfDay().toEpochSecond(ZoneOffset.UTC).toString(), "accounts" to ps.map { it.author.id }.distinct().size.toString(), "uses" to ps.size.toString()) }) }

    fun handle(r: Req): Any? {
        profileApi(r)?.let { return it }
        if (!r.path.startsWith("/social/")) return null
        if (r.path.startsWith("/social/media/file/")) return media[r.seg(3)]
        val v = s.crm.user(r); val p = r.path.removePrefix("/social/"); val seg = p.split('/')
        val post = { status(seg.getOrNull(1)) }
        val other = { userOf(seg.getOrElse(1) { "" }) }
        val del = r.method == "DELETE"
        return when {
            // As CreateUserNameStepTwoScreen reads it: "OK" when the name can't be had (malformed or taken), an error when it is free.
            p.startsWith("check/username/") -> seg[2].let { n -> if (!Regex("[a-z0-9_]{3,30}").matches(n)) said("Use 3-30 lower-case letters, digits or _", jo("available" to false))
                else if (s.crm.users.values.any { it.fedUsername == n }) said("This username is taken", jo("available" to false)) else err("No user has this username") }
            p == "account" -> { val n = String(r.raw).split('&').map { it.split('=') }.firstOrNull { it[0] == "username" }?.getOrNull(1)?.let { java.net.URLDecoder.decode(it, "UTF-8") } ?: r.s("username")
                when { v.fedUsername.isNotEmpty() -> jo("info" to "ERROR", "error" to listOf("You already have a username"))
                    !Regex("[a-z0-9_]{3,30}").matches(n) || s.crm.users.values.any { it.fedUsername == n } -> jo("info" to "ERROR", "error" to listOf("Username not available"))
                    else -> { v.fedUsername = n; jo("info" to "OK", "data" to jo("user" to jo("federation_username" to n, "federation_user_id" to v.id.toString(), "user_id" to v.id))) } } }
            p == "get/timeline" || p == "get/public-timeline" -> page(posts.filter { it.visibility == "public" }, r, v)
            p == "get/home-timeline" -> page(posts.filter { it.author === v || it.author.id in set(follows, v) || it.tags.any { t -> t in tagFollows.getOrPut(v.id) { ConcurrentHashMap.newKeySet() } } } +
                reblogs.filter { it.author.id in set(follows, v) && it.reblog in posts && visible(it.reblog!!, v) }, r, v)
            p == "status/like" -> page(posts.filter { v.id in it.likes }, r, v)
            p == "status/bookmark" -> page(posts.filter { v.id in it.bookmarks }, r, v)
            p == "get/hashtag-timeline" -> { fun l(k: String) = r.body.getAsJsonArray(k)?.map { it.asString.lowercase().removePrefix("#") }.orEmpty()
                val t = r.s("hashtag").lowercase().removePrefix("#"); val any = l("any"); val all = l("all"); val none = l("none")
                page(posts.filter { (t in it.tags || any.any { a -> a in it.tags }) && it.tags.containsAll(all) && none.none { n -> n in it.tags } && (!(r.body.get("only_media")?.asBoolean ?: false) || it.media.isNotEmpty()) }, r, v) }
            p == "status/create" -> { val text = r.s("status").trim(); val ms = r.body.getAsJsonArray("media_ids")?.map { it.asString }.orEmpty()
                when { v.fedUsername.isEmpty() -> err("Create a community username first"); text.isEmpty() && ms.isEmpty() -> err("A post needs text or media"); text.length > 500 -> err("A post has at most 500 characters")
                    ms.size > 4 -> err("At most 4 media files")
                    else -> { val rep = r.s("in_reply_to_id").takeIf { it.isNotEmpty() }?.let { id -> status(id) ?: return err("The post you reply to is gone") }
                        val np = post(v, text, rep, r.s("visibility").ifEmpty { "public" }, ms.mapNotNull { mediaJson(it) }).apply { spoiler = r.s("spoiler_text"); sensitive = r.body.get("sensitive")?.asBoolean ?: false }
                        wrap(json(np, v)) } } }
            p == "status/update" -> { val sp = status(r.s("status_id")) ?: return err("Post not found")
                if (sp.author !== v) return err("You can only edit your own posts")
                sp.content = r.s("status"); sp.spoiler = r.s("spoiler_text"); sp.visibility = r.s("visibility").ifEmpty { sp.visibility }; sp.sensitive = r.body.get("sensitive")?.asBoolean ?: false
                r.body.getAsJsonArray("media_ids")?.let { a -> sp.media = a.mapNotNull { mediaJson(it.asString) } }; sp.edited = postTime(); wrap(json(sp, v)) }
            seg[0] == "status" && seg.size == 3 -> { val sp = post() ?: return err("Post not found")
                when (seg[2]) {
                    "like" -> if (del) sp.likes -= v.id else sp.likes += v.id
                    "repost" -> repost(sp, v, del)
                    "bookmark" -> if (del) sp.bookmarks -= v.id else sp.bookmarks += v.id
                    "pin" -> if (sp.author !== v) return err("You can only pin your own posts") else sp.pinned = !del
                    "delete" -> if (sp.author !== v) return err("You can only delete your own posts") else posts.remove(sp)
                    else -> return null
                }
                wrap(json(sp, v)) }
            seg[0] == "status" && seg.getOrNull(2) == "get" -> { val sp = post() ?: return err("Post not found")
                val anc = generateSequence(sp.replyTo) { it.replyTo }.toList().reversed()
                fun desc(x: Post): List<Post> = posts.filter { it.replyTo === x }.flatMap { listOf(it) + desc(it) }
                wrap(jo("ancestors" to anc.filter { visible(it, v) }.map { json(it, v) }, "descendants" to desc(sp).filter { visible(it, v) }.map { json(it, v) })) }
            p == "users/relationship" -> wrap(r.body.getAsJsonArray("account_ids")?.mapNotNull { userOf(it.asString) }.orEmpty().map { relation(v, it) })
            p == "users/muted" -> wrap(set(mutes, v).mapNotNull { userOf(it.toString()) }.map { acct(it) })
            p == "users/blocked" -> wrap(set(blocks, v).mapNotNull { userOf(it.toString()) }.map { acct(it) })
            seg[0] == "users" && seg.size == 3 -> { val o = other() ?: return err("User not found")
                when (seg[2]) {
                    "follow" -> if (o === v) return err("You cannot follow yourself") else if (v.id in set(blocks, o)) return err("You cannot follow this user") else set(follows, v) += o.id
                    "unfollow" -> set(follows, v) -= o.id
                    "mute" -> set(mutes, v) += o.id
                    "unmute" -> set(mutes, v) -= o.id
                    "block" -> { set(blocks, v) += o.id; set(follows, v) -= o.id; set(follows, o) -= v.id }
                    "unblock" -> set(blocks, v) -= o.id
                    "followers" -> return wrap(follows.filter { o.id in it.value }.keys.mapNotNull { userOf(it.toString()) }.map { acct(it) })
                    "following" -> return wrap(set(follows, o).mapNotNull { userOf(it.toString()) }.map { acct(it) })
                    "profile" -> return wrap(acct(o))
                    "posts" -> { val q = r.query; return page(posts.filter { it.author === o && (q["pinned"] != "true" || it.pinned) && (q["only_media"] != "true" || it.media.isNotEmpty())
                        && (q["exclude_replies"] != "true" || it.replyTo == null) && (q["exclude_replies"] != "false" || q["exclude_reblogs"] != "true" || it.replyTo != null) }, r, v) }
                    else -> return null
                }
                wrap(relation(v, o)) }
            p == "search" -> { val q = r.s("query").trim().lowercase().removePrefix("#").removePrefix("@")
                val type = r.query["type"] ?: ""
                wrap(jo("accounts" to (if (type == "hashtags") listOf() else s.crm.users.values.filter { it.fedUsername.isNotEmpty() && q.isNotEmpty() && (it.fedUsername.contains(q) || "${it.fname} ${it.lname}".lowercase().contains(q)) }.map { acct(it) }),
                    "hashtags" to (if (type == "accounts") listOf() else posts.flatMap { it.tags }.distinct().filter { q.isNotEmpty() && it.contains(q) }.map { tag(it, v) }))) }
            p == "trends/hashtags" -> wrap(posts.filter { visible(it, v) }.flatMap { it.tags }.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.take(10).map { tag(it.key, v) })
            p == "trends/posts" -> wrap(posts.filter { visible(it, v) && it.visibility == "public" }.sortedByDescending { it.likes.size + it.reposts.size * 2 + posts.count { r2 -> r2.replyTo === it } }.take(20).map { json(it, v) })
            p == "trends/links" -> wrap(posts.filter { visible(it, v) }.flatMap { ps -> Regex("https?://\\S+").findAll(ps.content).map { it.value to ps } }.groupBy { it.first }.entries.sortedByDescending { it.value.size }
                .map { (u, ps) -> jo("url" to u, "title" to u.substringAfterLast('/').replace('-', ' '), "description" to ps.first().second.content, "type" to "link", "provider_name" to u.substringAfter("://").substringBefore('/'), "published_at" to ps.minOf { it.second.created },
                    "history" to listOf(jo("day" to LocalDate.now(ZoneOffset.UTC).atStartOfDay().toEpochSecond(ZoneOffset.UTC).toString(), "accounts" to ps.map { it.second.author.id }.distinct().size.toString(), "uses" to ps.size.toString()))) })
            p == "trends/suggested-users" -> wrap(s.crm.users.values.filter { it !== v && it.fedUsername.isNotEmpty() && it.id !in set(follows, v) && it.id !in set(blocks, v) }
                .sortedByDescending { u -> follows.count { u.id in it.value } }.map { jo("source" to "global", "account" to acct(it)) })
            p == "hashtags/following" -> wrap(tagFollows.getOrPut(v.id) { ConcurrentHashMap.newKeySet() }.map { tag(it, v) })
            seg[0] == "hashtags" && seg.size == 3 -> { val t = seg[1].lowercase().removePrefix("#"); val mine = tagFollows.getOrPut(v.id) { ConcurrentHashMap.newKeySet() }
                when (seg[2]) { "follow" -> mine += t; "unfollow" -> mine -= t; "stats" -> {}; else -> return null }
                wrap(tag(t, v)) }
            p == "media/upload" -> upload(r)
            else -> null
        }
    }

    /** u reposts sp (or takes the repost back): its count and flag, and the entry followers' home timelines show. */
    fun repost(sp: Post, u: User, del: Boolean) { if (del) { sp.reposts -= u.id; reblogs.removeIf { it.author === u && it.reblog === sp } }
        else if (sp.reposts.add(u.id)) reblogs += Post(++ids, u, "", sp.visibility, "", false, null, listOf()).apply { reblog = sp } }

    /** Edit profile (SocialApiService.getCountriesList, getUserDetails, updateProfile): the country list, the user's details, and their update from a multipart form. */
    val notes = ConcurrentHashMap<Int, String>()
    private fun profileApi(r: Req): Any? = when {
        r.path == "/config/country/list" -> jo("info" to "OK", "data" to s.crm.countries.map { it.json() })
        r.path.startsWith("/users/get/user_id/") -> (userOf(r.seg(3)) ?: s.crm.user(r)).let { u -> jo("info" to "OK", "data" to jo("user_id" to u.id.toString(), "first_name" to u.fname, "last_name" to u.lname,
            "email" to u.email, "iso2_country" to u.country, "username" to u.fedUsername, "note" to (notes[u.id] ?: ""))) }
        r.path == "/users/update/user-profile" -> { val v = s.crm.user(r); val f = mutableMapOf<String, String>()
            MultipartReader(Buffer().write(r.raw), r.contentType.substringAfter("boundary=").trim('"')).use { mr -> while (true) { val part = mr.nextPart() ?: break
                f[part.headers["Content-Disposition"]!!.substringAfter("name=\"").substringBefore('"')] = part.body.readUtf8() } }
            if (f["first_name"]?.isBlank() == true) err("First name is required")
            else { f["first_name"]?.let { v.fname = it }; f["last_name"]?.let { v.lname = it }; f["note"]?.let { notes[v.id] = it }; said("Profile updated", acct(v)) } }
        else -> null
    }

    private fun mediaJson(id: String) = media[id]?.let { (type, _) -> val u = "${s.url}/social/media/file/$id"
        jo("id" to id, "type" to (if (type.startsWith("video")) "video" else "image"), "url" to u, "preview_url" to u, "blurhash" to "", "description" to "") }

    private fun upload(r: Req): Any {
        val boundary = r.contentType.substringAfter("boundary=", "").trim('"').ifEmpty { return err("Expected a multipart upload") }
        MultipartReader(Buffer().write(r.raw), boundary).use { mr ->
            while (true) { val part = mr.nextPart() ?: break
                val cd = part.headers["Content-Disposition"] ?: continue
                if (!cd.contains("filename") && !cd.contains("name=\"media\"")) continue
                val type = part.headers["Content-Type"] ?: "image/jpeg"; val bytes = part.body.readByteArray()
                val limit = if (type.startsWith("video")) 20 shl 20 else 5 shl 20
                if (bytes.size > limit) return err("The file is too large")
                val id = (++ids).toString(); media[id] = type to bytes
                val m = mediaJson(id)!!
                return said("Uploaded", jo("id" to id, "url" to m.get("url").asString, "type" to m.get("type").asString))
            }
        }
        return err("No media in the upload")
    }
}
