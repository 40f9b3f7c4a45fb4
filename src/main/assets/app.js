// The page's links, handed on to the app's JavaScript bridge "App".
function linkLists() { App.linkLists(); }
function linkStamp(t, id, race) { App.linkStamp(t, id, race); }
function navigateSightContent(sightId, contentId) { App.navigateSightContent(sightId, contentId); }
function linkNative(what) { App.linkNative(what); }
var Rating = {
    getRatings: function (list, type, id) {
        var field = document.getElementById('rating_' + id);
        if (field) field.textContent = App.getRatings(type, id);
    },
    rate: function (type, id, value) {
        App.rate(type, id, value);
        Rating.getRatings(false, type, id);
    }
};
