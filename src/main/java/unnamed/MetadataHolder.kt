package unnamed

/** The ad positions' metadata from the remote config; until it arrives, ads are showable. */
object MetadataHolder {

    class Config(var isAdShowable: Boolean = true)

    class Metadata(val config: Config = Config())

    @Volatile
    private var metadata = Metadata()

    @JvmStatic
    fun getMetadata(): Metadata = metadata

    @JvmStatic
    fun setMetadata(value: Metadata) {
        metadata = value
    }
}
