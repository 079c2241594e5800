-- Source of src/main/assets/LiveXoso: sqlite3 src/main/assets/LiveXoso < src/main/db/LiveXoso.sql
-- Groups: 1 Miền Bắc, 2 Miền Nam, 3 Miền Trung. Days.DayId = Calendar.DAY_OF_WEEK (1 Chủ nhật .. 7 Thứ bảy), DayValue = strftime('%w').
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
(0,'MB','Hà Nội',1,'Miền Bắc','Hằng ngày'),
(1,'HCM','TP. Hồ Chí Minh',2,'TP. Hồ Chí Minh','Thứ hai, Thứ bảy'),
(2,'DT','Đồng Tháp',2,'Đồng Tháp','Thứ hai'),
(3,'CM','Cà Mau',2,'Cà Mau','Thứ hai'),
(4,'BTR','Bến Tre',2,'Bến Tre','Thứ ba'),
(5,'VT','Bà Rịa - Vũng Tàu',2,'Vũng Tàu','Thứ ba'),
(6,'BL','Bạc Liêu',2,'Bạc Liêu','Thứ ba'),
(7,'DN','Đồng Nai',2,'Đồng Nai','Thứ tư'),
(8,'CT','Cần Thơ',2,'Cần Thơ','Thứ tư'),
(9,'ST','Sóc Trăng',2,'Sóc Trăng','Thứ tư'),
(10,'TN','Tây Ninh',2,'Tây Ninh','Thứ năm'),
(11,'AG','An Giang',2,'An Giang','Thứ năm'),
(12,'BTH','Bình Thuận',2,'Bình Thuận','Thứ năm'),
(13,'VL','Vĩnh Long',2,'Vĩnh Long','Thứ sáu'),
(14,'BD','Bình Dương',2,'Bình Dương','Thứ sáu'),
(15,'TV','Trà Vinh',2,'Trà Vinh','Thứ sáu'),
(16,'LA','Long An',2,'Long An','Thứ bảy'),
(17,'BP','Bình Phước',2,'Bình Phước','Thứ bảy'),
(18,'HG','Hậu Giang',2,'Hậu Giang','Thứ bảy'),
(19,'TG','Tiền Giang',2,'Tiền Giang','Chủ nhật'),
(20,'KG','Kiên Giang',2,'Kiên Giang','Chủ nhật'),
(21,'DL','Lâm Đồng',2,'Đà Lạt','Chủ nhật'),
(22,'TTH','Thừa Thiên Huế',3,'Thừa Thiên Huế','Thứ hai'),
(23,'PY','Phú Yên',3,'Phú Yên','Thứ hai'),
(24,'DLK','Đắk Lắk',3,'Đắk Lắk','Thứ ba'),
(25,'QNM','Quảng Nam',3,'Quảng Nam','Thứ ba'),
(26,'DNG','Đà Nẵng',3,'Đà Nẵng','Thứ tư, Thứ bảy'),
(27,'KH','Khánh Hòa',3,'Khánh Hòa','Thứ tư, Chủ nhật'),
(28,'BDI','Bình Định',3,'Bình Định','Thứ năm'),
(29,'QT','Quảng Trị',3,'Quảng Trị','Thứ năm'),
(30,'QB','Quảng Bình',3,'Quảng Bình','Thứ năm'),
(31,'GL','Gia Lai',3,'Gia Lai','Thứ sáu'),
(32,'NT','Ninh Thuận',3,'Ninh Thuận','Thứ sáu'),
(33,'QNG','Quảng Ngãi',3,'Quảng Ngãi','Thứ bảy'),
(34,'DNO','Đắk Nông',3,'Đắk Nông','Thứ bảy'),
(35,'KT','Kon Tum',3,'Kon Tum','Chủ nhật');
INSERT INTO LotterySchedules VALUES
(0,1),(0,2),(0,3),(0,4),(0,5),(0,6),(0,7),
(1,2),(2,2),(3,2),(22,2),(23,2),
(4,3),(5,3),(6,3),(24,3),(25,3),
(7,4),(8,4),(9,4),(26,4),(27,4),
(10,5),(11,5),(12,5),(28,5),(29,5),(30,5),
(13,6),(14,6),(15,6),(31,6),(32,6),
(1,7),(16,7),(17,7),(18,7),(26,7),(33,7),(34,7),
(19,1),(20,1),(21,1),(27,1),(35,1);
