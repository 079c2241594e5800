-- Source of src/main/assets/LiveXoso: sqlite3 src/main/assets/LiveXoso < src/main/db/LiveXoso.sql
-- Groups: 1 Miền Bắc, 2 Miền Nam, 3 Miền Trung. Days.DayId = Calendar.DAY_OF_WEEK (1 Chủ nhật .. 7 Thứ bảy), DayValue = strftime('%w').
-- Lotteries.OpenDate: a past draw date of the lottery (dd-MM-yyyy), the date the search screen starts from.
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE Lotteries (LotteryId INTEGER PRIMARY KEY, LotteryCode TEXT, Province TEXT, LotteryGroupId INTEGER, LotteryName TEXT, OpenDate TEXT);
CREATE TABLE Days (DayId INTEGER PRIMARY KEY, DayValue INTEGER);
CREATE TABLE LotterySchedules (LotteryId INTEGER, DayId INTEGER, PRIMARY KEY (LotteryId, DayId));
CREATE TABLE LotteryDates (LotteryDateId INTEGER PRIMARY KEY AUTOINCREMENT, LotteryId INTEGER, LotteryGroupId INTEGER, CrDatetime TEXT, LastUpdateTime TEXT, FinalSend INTEGER, JSONMsgContents TEXT, UNIQUE (LotteryId, CrDatetime));
CREATE TABLE Dreams (DreamName TEXT, DreamNumbers TEXT, DreamNameUnsigned TEXT, DreamFirstChar TEXT);
INSERT INTO Days VALUES
(1,0),
(2,1),
(3,2),
(4,3),
(5,4),
(6,5),
(7,6);
INSERT INTO Lotteries VALUES
(0,'MB','Hà Nội',1,'Miền Bắc','07-12-2025'),
(1,'HCM','TP. Hồ Chí Minh',2,'TP. Hồ Chí Minh','06-12-2025'),
(2,'DT','Đồng Tháp',2,'Đồng Tháp','01-12-2025'),
(3,'CM','Cà Mau',2,'Cà Mau','01-12-2025'),
(4,'BTR','Bến Tre',2,'Bến Tre','02-12-2025'),
(5,'VT','Bà Rịa - Vũng Tàu',2,'Vũng Tàu','02-12-2025'),
(6,'BL','Bạc Liêu',2,'Bạc Liêu','02-12-2025'),
(7,'DN','Đồng Nai',2,'Đồng Nai','03-12-2025'),
(8,'CT','Cần Thơ',2,'Cần Thơ','03-12-2025'),
(9,'ST','Sóc Trăng',2,'Sóc Trăng','03-12-2025'),
(10,'TN','Tây Ninh',2,'Tây Ninh','04-12-2025'),
(11,'AG','An Giang',2,'An Giang','04-12-2025'),
(12,'BTH','Bình Thuận',2,'Bình Thuận','04-12-2025'),
(13,'VL','Vĩnh Long',2,'Vĩnh Long','05-12-2025'),
(14,'BD','Bình Dương',2,'Bình Dương','05-12-2025'),
(15,'TV','Trà Vinh',2,'Trà Vinh','05-12-2025'),
(16,'LA','Long An',2,'Long An','06-12-2025'),
(17,'BP','Bình Phước',2,'Bình Phước','06-12-2025'),
(18,'HG','Hậu Giang',2,'Hậu Giang','06-12-2025'),
(19,'TG','Tiền Giang',2,'Tiền Giang','07-12-2025'),
(20,'KG','Kiên Giang',2,'Kiên Giang','07-12-2025'),
(21,'DL','Lâm Đồng',2,'Đà Lạt','07-12-2025'),
(22,'TTH','Thừa Thiên Huế',3,'Thừa Thiên Huế','01-12-2025'),
(23,'PY','Phú Yên',3,'Phú Yên','01-12-2025'),
(24,'DLK','Đắk Lắk',3,'Đắk Lắk','02-12-2025'),
(25,'QNM','Quảng Nam',3,'Quảng Nam','02-12-2025'),
(26,'DNG','Đà Nẵng',3,'Đà Nẵng','06-12-2025'),
(27,'KH','Khánh Hòa',3,'Khánh Hòa','07-12-2025'),
(28,'BDI','Bình Định',3,'Bình Định','04-12-2025'),
(29,'QT','Quảng Trị',3,'Quảng Trị','04-12-2025'),
(30,'QB','Quảng Bình',3,'Quảng Bình','04-12-2025'),
(31,'GL','Gia Lai',3,'Gia Lai','05-12-2025'),
(32,'NT','Ninh Thuận',3,'Ninh Thuận','05-12-2025'),
(33,'QNG','Quảng Ngãi',3,'Quảng Ngãi','06-12-2025'),
(34,'DNO','Đắk Nông',3,'Đắk Nông','06-12-2025'),
(35,'KT','Kon Tum',3,'Kon Tum','07-12-2025');
INSERT INTO LotterySchedules VALUES
(0,1),(0,2),(0,3),(0,4),(0,5),(0,6),(0,7),
(1,2),(2,2),(3,2),(22,2),(23,2),
(4,3),(5,3),(6,3),(24,3),(25,3),
(7,4),(8,4),(9,4),(26,4),(27,4),
(10,5),(11,5),(12,5),(28,5),(29,5),(30,5),
(13,6),(14,6),(15,6),(31,6),(32,6),
(1,7),(16,7),(17,7),(18,7),(26,7),(33,7),(34,7),
(19,1),(20,1),(21,1),(27,1),(35,1);
