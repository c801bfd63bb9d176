/**
 * Needs lombok and exports the URL pattern lookup package.
 */
module com.zoho.yali.core.rest.api {
    requires lombok;
    exports com.zoho.yali.core.rest.api;
}
