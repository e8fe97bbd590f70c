// Stand-in for the clan plug-in: a clan's quest counters.
package me.ulrich.clans.data;

public class QuestData {
    private int points;
    private int finished;

    public QuestData(int points, int finished) {
        this.points = points;
        this.finished = finished;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }
}
