/*
 * Holds one row of a reputation ranking: customer id, name, nick, score, points and rank. rank has
 * a setter but no getter, so it is written and never read through this class. name starts as an
 * empty string while nick starts as null, so a reader must handle a null nick.
 */
package sysalin.lottery.account.objects;

public class ReputationEntry {

    public int getCustomerId() {
        return this.customerId;
    }

    public void setCustomerId(int value) {
        this.customerId = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    private int rank;

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return this.nick;
    }

    private String nick;

    public void setRank(int rank) {
        this.rank = rank;
    }

    private int customerId;
    private String name = "";

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    private int points;

}
