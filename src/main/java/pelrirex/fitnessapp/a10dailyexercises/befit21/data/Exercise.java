package pelrirex.fitnessapp.a10dailyexercises.befit21.data;

public class Exercise {
    private String name;
    private int repetitions;
    private String imageName;

    /**
     * Arguments come in the order name, imageName, repetitions, which differs from the field
     * order. Values cannot change after construction.
     */
    public Exercise(String name, String imageName, int repetitions) {
        this.name = name;
        this.imageName = imageName;
        this.repetitions = repetitions;
    }

    public String getName() {
        return name;
    }


    public int getRepetitions() {
        return repetitions;
    }

    public String getImageName() {
        return imageName;
    }


}
