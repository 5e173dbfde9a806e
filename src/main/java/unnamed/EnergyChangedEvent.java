package unnamed;

/**
 * EnergyManager 经 EventBus 发出的能量变化事件
 */
public class EnergyChangedEvent {

    public final float energy;

    public EnergyChangedEvent(float energy) {
        this.energy = energy;
    }
}
