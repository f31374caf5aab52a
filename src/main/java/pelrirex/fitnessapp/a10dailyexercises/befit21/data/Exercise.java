package pelrirex.fitnessapp.a10dailyexercises.befit21.data;

public class Exercise {
    private String name;
    private int imageResId;
    private String description;

    /**
     * Arguments come in the order name, description, imageResId, which differs from the field
     * order. Values cannot change after construction.
     */
    public Exercise(String name, String description, int imageResId) {
        this.name = name;
        this.description = description;
        this.imageResId = imageResId;
    }

    public String getName() {
        return name;
    }


    public int getImageResId() {
        return imageResId;
    }

    public String getDescription() {
        return description;
    }


}
