CREATE TABLE content (id INTEGER, lang TEXT, type INTEGER, content_type TEXT, category_group INTEGER, content_start TEXT, content_end TEXT, PRIMARY KEY (id, lang));
CREATE TABLE page_param (page_id INTEGER, name TEXT, value TEXT);
CREATE TABLE region (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE settlement (id INTEGER PRIMARY KEY, name TEXT, latitude REAL, longitude REAL);
CREATE TABLE category (id INTEGER, lang TEXT, name TEXT);
CREATE TABLE sight (id INTEGER, lang TEXT, name TEXT, region_id INTEGER, settlement_id INTEGER, short_description TEXT, long_description TEXT, long_description_html TEXT, latitude REAL, longitude REAL, audio_file_url TEXT, PRIMARY KEY (id, lang));
CREATE TABLE sight_category (sight_id INTEGER, category_id INTEGER);
CREATE TABLE stamp_entry (id INTEGER PRIMARY KEY AUTOINCREMENT, object_type TEXT, object_id INTEGER, race_id INTEGER, created_at TEXT DEFAULT CURRENT_TIMESTAMP);

INSERT INTO content VALUES (1, 'hu', 1, 'sight_list', 2, '<html><head><link rel="stylesheet" href="app.css"><script src="app.js"></script></head><body><h1>Látnivalók</h1><ul>', '</ul></body></html>');
INSERT INTO content VALUES (2, 'hu', 0, 'sight_list_item', 0, '<li sight_id="<!-- PH_ID_PH -->"><!-- PH_THUMBNAIL_PH --><!-- PH_CATEGORY_IMAGE_PH --><b><!-- PH_TITLE_PH --></b> <i><!-- PH_REGION_TITLE_PH --></i> <span class="distance_hide">@DISTANCE@</span> <!-- PH_STAMPED_DATE_PH --><!-- PH_BUTTONS_STAMP_PH --><span id="<!-- PH_ID_PH -->fav" class="kedvencek-gomb"></span> <span id="rating_<!-- PH_ID_PH -->"></span></li>', '');
INSERT INTO content VALUES (3, 'hu', 27, 'sight', 2, '<html><head><link rel="stylesheet" href="app.css"><script src="app.js"></script></head><body><!-- PH_THUMBNAIL_PH --><h1><!-- PH_TITLE_PH --></h1><p><!-- PH_REGION_TITLE_PH --></p><!-- PH_CATEGORY_IMAGE_PH --><div class="stamped_sight_on">Lepecsételve</div><!-- PH_BUTTONS_STAMP_PH --><a id="fav" class="kedvencek-gomb" onclick="linkLists()">Kedvenc</a><!-- PH_BUTTONS_AUDIO_PH -->', '<div class="short_description_hide"><!-- PH_SHORT_DESCRIPTION_PH --></div><div><!-- PH_DESCRIPTION_PH --></div><div><!-- PH_RATING_PH --></div></body></html>');
INSERT INTO content VALUES (4, 'hu', 0, 'todo_list', 0, '<html><head><link rel="stylesheet" href="app.css"><script src="app.js"></script></head><body><h1>Kedvencek</h1><!-- PH_BUTTONS_PRINT_PDF_PH --><div class="kincskereses_off">GPS kincskeresés</div><ul>', '</ul></body></html>');
INSERT INTO content VALUES (5, 'hu', 0, 'stamp_list', 0, '<html><head><link rel="stylesheet" href="app.css"><script src="app.js"></script></head><body><h1>Pecsétek</h1><ul>', '</ul></body></html>');
INSERT INTO content VALUES (6, 'hu', 0, 'about', 0, '<html><head><link rel="stylesheet" href="app.css"></head><body><h1>Névjegy</h1><p><!-- PH_VERSION_PH --></p>', '</body></html>');
INSERT INTO content VALUES (7, 'hu', 1, 'sight_list', 5, '<html><head><link rel="stylesheet" href="app.css"><script src="app.js"></script></head><body><h1>Találatok</h1><ul>', '</ul></body></html>');
INSERT INTO page_param VALUES (4, 'content_full_page_sight', '3');

INSERT INTO region VALUES (1, 'Bükk');
INSERT INTO region VALUES (2, 'Balaton-felvidék');
INSERT INTO settlement VALUES (1, 'Miskolc', 48.1035, 20.7784);
INSERT INTO settlement VALUES (2, 'Eger', 47.9025, 20.3772);
INSERT INTO settlement VALUES (3, 'Tihany', 46.9139, 17.8894);
INSERT INTO category VALUES (100, 'hu', 'Természet');
INSERT INTO category VALUES (101, 'hu', 'Barlang');
INSERT INTO category VALUES (102, 'hu', 'Kilátó');
INSERT INTO category VALUES (600, 'hu', 'Különleges');
INSERT INTO category VALUES (601, 'hu', 'Tanösvény');

INSERT INTO sight VALUES (1, 'hu', 'Anna-barlang', 1, 1, 'Mésztufabarlang Lillafüreden.', 'A barlangot a vízesés mésztufája építette.', '<p>A barlangot a <b>vízesés</b> mésztufája építette.</p>', 48.1000, 20.6240, 'audio/1.mp3');
INSERT INTO sight VALUES (2, 'hu', 'Bélkő', 1, 2, 'Kilátás a Bükkre.', 'Egykori kőbánya a hegy tetején.', '<p>Egykori <b>kőbánya</b> a hegy tetején.</p>', 47.9780, 20.4370, NULL);
INSERT INTO sight VALUES (3, 'hu', 'Tihanyi Óvár', 2, 3, 'Barátlakások a félszigeten.', 'Szerzetesek vájta cellák.', '<p>Szerzetesek vájta <b>cellák</b>.</p>', 46.9160, 17.8890, NULL);
INSERT INTO sight_category VALUES (1, 601);
INSERT INTO sight_category VALUES (1, 101);
INSERT INTO sight_category VALUES (2, 102);
INSERT INTO sight_category VALUES (3, 100);
INSERT INTO sight_category VALUES (3, 101);
